/*
 * Default ServicesManager. It starts Crashlytics when the app starts, registers for GCM each time
 * a base activity is created, and initialises location lookup once the home activity is created;
 * login needs no action.
 */
package au.com.mivonix.common;

import au.com.mivonix.NoQApp;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.gcm.GcmRegistrationManager;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.util.LocationUtil;

import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

public class BasicServicesManager implements ServicesManager {

    @Inject
    LocationUtil mLocationUtil;

    @Inject
    GcmRegistrationManager gcmRegistrationManager;

    /**
     * Fills both injected fields from the application graph, which has to be built before any
     * instance is made.
     */
    public BasicServicesManager() {
        NoQApp.getApplicationGraph().inject(this);
    }

    @Override
    public void onAppStart(NoQApp app) {
        Crashlytics.start(app);
    }

    @Override
    public void onBaseActivityCreated(BaseActivity activity) {
        gcmRegistrationManager.register(activity);
    }

    @Override
    public void onHomeActivityCreated(HomeActivity activity) {
        mLocationUtil.init(activity);
    }

    @Override
    public void onLoggedIn() {
    }
}
