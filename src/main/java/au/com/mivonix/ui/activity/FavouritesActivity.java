/*
 * Shows the favourites fragment, or, when nobody is signed in, starts login first and shows the
 * fragment once LoginSuccessfulEvent arrives. Bus events reach this activity only between onResume
 * and onPause. A chosen order arrives as an AppOrder event and is handed to the order screen as a
 * sticky event.
 */
package au.com.mivonix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.event.LoginSuccessfulEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.util.AccountUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * The signed-in user's favourite orders; signs in first when needed. A tapped favourite is shown
 * like any other order.
 */
public class FavouritesActivity extends BaseActivity {

    @Inject FragmentManager mFragmentManager;
    @Inject FragmentFactory mFragmentFactory;
    @Inject IntentFactory mIntentFactory;
    @Inject AccountUtil mAccountUtil;
    @Inject EventBus mBus;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // After a restore the fragment manager brings the fragment back itself, so neither the
        // fragment nor the login prompt is repeated.
        if (savedInstanceState != null) return;
        if (mAccountUtil.isLoggedIn()) {
            showFavourites();
        } else {
            Toast.makeText(this, "Please log-in to view favourites", Toast.LENGTH_LONG).show();
            mAccountUtil.login(this);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // This is paired with unregister in onPause, so the handlers below run only while the
        // activity is resumed.
        mBus.register(this);
    }

    @Override protected void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    private void showFavourites() {
        // The transaction uses replace rather than add, so a second LoginSuccessfulEvent swaps in
        // a fresh fragment instead of stacking another copy.
        mFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mFragmentFactory.get(FragmentFactory.FAVORITES_FRAGMENT))
                .commit();
    }

    public void onEvent(LoginSuccessfulEvent event) {
        showFavourites();
    }

    /**
     * Unregistered first so the sticky post does not come back here.
     */
    public void onEvent(AppOrder order) {
        mBus.unregister(this);
        mBus.postSticky(order);
        startActivity(mIntentFactory.get(this, IntentFactory.SHOW_ORDER_ACTIVITY));
    }
}
