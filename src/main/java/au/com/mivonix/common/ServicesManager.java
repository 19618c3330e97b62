/*
 * Lifecycle hooks called at app start, base-activity creation, home-activity creation and login;
 * BasicServicesManager is one implementation.
 */
package au.com.mivonix.common;

import au.com.mivonix.NoQApp;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.ui.activity.HomeActivity;

public interface ServicesManager {

    public void onAppStart(NoQApp app);

    public void onBaseActivityCreated(BaseActivity baseActivity);

    public void onHomeActivityCreated(HomeActivity homeActivity);

    public void onLoggedIn();

}
