/*
 * Base fragment that, once its activity exists, has that activity inject its fields and then sets
 * the shared action bar's title. On destroy it posts a FragmentDestroyedEvent on the default
 * EventBus.
 */
package au.com.mivonix.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import au.com.mivonix.event.FragmentDestroyedEvent;
import au.com.mivonix.ui.NoQActionBar;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class OldBaseFragment extends Fragment {

    @Inject
    NoQActionBar actionBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException unless the host activity extends BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.inject(this);

        // Injection has to come first, since actionBar is set only by activity.inject.
        actionBar.setTitle(getActionBarTitle());
    }

    public String getTabTitle() {

        return "N/A";
    }

    protected CharSequence getActionBarTitle() {

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new FragmentDestroyedEvent());
    }
}
