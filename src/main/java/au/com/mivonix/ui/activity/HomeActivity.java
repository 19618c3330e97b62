package au.com.mivonix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.ui.NoQActionBar;

import javax.inject.Inject;

public class HomeActivity extends BaseActivity {
    @Inject
    FragmentManager mFragmentManager;
    @Inject
    FragmentFactory fragmentFactory;

    @Inject
    ServicesManager mServicesManager;

    @Inject
    NoQActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // add a fragment to the activity while activity creating

        actionBar.hide();
        // The layout must be set before the transaction, because the fragment is added into
        // R.id.fragment_container from this layout. After a recreation the manager has restored it.
        setContentView(R.layout.activity_fragment_container);
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().add(R.id.fragment_container, fragmentFactory.get(FragmentFactory.HOME_FRAGMENT)).commit();
        }

        // Services are told only after the home fragment is queued.
        mServicesManager.onHomeActivityCreated(this);
    }
}
