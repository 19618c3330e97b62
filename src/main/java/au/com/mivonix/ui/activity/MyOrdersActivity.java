package au.com.mivonix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.Toast;

import au.com.mivonix.adapters.OrdersFragmentPagerAdapter;
import au.com.mivonix.base.BaseTabsActivity;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.event.LoginSuccessfulEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.util.AccountUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Shows orders in tabs through an injected pager adapter, and listens on the bus only between
 * onResume and onPause. When an AppOrder event arrives, the order is handed to the order screen as
 * a sticky event. A LoginSuccessfulEvent restarts the activity so the list reloads. Each resume
 * while logged out starts the login flow and shows a toast.
 */
public class MyOrdersActivity extends BaseTabsActivity {

    @Inject
    OrdersFragmentPagerAdapter mPagerAdapter;

    @Inject
    EventBus mBus;
    @Inject
    IntentFactory mIntentFactory;

    @Inject
    AccountUtil mAccountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public FragmentPagerAdapter getInjectedPagerAdapter() {
        return mPagerAdapter;
    }

    public void onEvent(AppOrder order) {
        // Unregisters before posting, because postSticky also delivers to current subscribers;
        // otherwise this method would receive its own order again and start the order screen
        // repeatedly.
        mBus.unregister(this);
        // The event is posted as sticky so that a subscriber registering later, such as the
        // activity started next, can still receive the order.
        mBus.postSticky(order);
        startActivity(mIntentFactory.get(this, IntentFactory.SHOW_ORDER_ACTIVITY));
    }

    public void onEvent(LoginSuccessfulEvent loginSuccessfulEvent) {
        Timber.d("Login successful. Refreshing list");
        Intent currentActivityIntent = getIntent();
        // Restarts with the same intent and finishes this instance, so a fresh instance builds the
        // order list with the logged-in account.
        startActivity(currentActivityIntent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This registration is paired with the unregister in onPause, so events reach this
        // activity only while it is in the foreground.
        mBus.register(this);
        if (!mAccountUtil.isLoggedIn()) {
            // Runs on every resume while logged out, so returning without logging in starts the
            // login flow again.
            mAccountUtil.login(this);
            Toast.makeText(this, "Please log-in to view orders", Toast.LENGTH_LONG).show();
        }
    }

}
