package au.com.mivonix.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import au.com.mivonix.R;
import au.com.mivonix.ui.fragment.ViewPagerFragment;

import javax.inject.Inject;

/**
 * Activity that hosts a ViewPagerFragment inside the shared fragment container layout.
 */
public abstract class BaseTabsActivity extends BaseActivity {

    @Inject FragmentManager    fragmentManager;
    @Inject ViewPagerFragment  viewPagerFragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // A null fragment list means nothing was restored, so the pager fragment is added only on
        // a fresh start and not again after recreation, when the graph hands out the restored one.
        if (fragmentManager.getFragments() == null) {
            fragmentManager.beginTransaction().replace(R.id.fragment_container, viewPagerFragment).commit();
        }
    }

    @Override protected void onRestart() {
        super.onRestart();
    }

    protected ViewPager getViewPager() {
        // Returns whatever the injected fragment holds, which may not be set before that fragment
        // has built its view.
        return viewPagerFragment.getViewPager();
    }

    public abstract FragmentPagerAdapter getInjectedPagerAdapter();

}
