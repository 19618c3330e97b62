/*
 * Runs the order flow for one store. The store id comes from the intent and the incomplete order
 * from the app. The review and time-selection fragments report back by posting the AppOrder with
 * its reviewed or confirmed flag set. A confirmed order is sent as a RequestOrderRequest with the
 * saved credentials while a progress dialog is shown, and the outcome returns as OrderPlacedEvent
 * or ErrorEvent.
 */
package au.com.mivonix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.widget.Toast;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.LoginSuccessfulEvent;
import au.com.mivonix.event.OrderPlacedEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.RequestOrder;
import au.com.mivonix.network.request.RequestOrderRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The store's incomplete order: review it, pick the time, then place it (signing in first when
 * needed). A placed order leaves the incomplete ones and is shown.
 */
public class OrderingActivity extends BaseActivity {

    @Inject FragmentManager mFragmentManager;
    @Inject FragmentFactory mFragmentFactory;
    @Inject IntentFactory mIntentFactory;
    @Inject EventBus mBus;
    @Inject NoQApp mApp;
    @Inject AccountUtil mAccountUtil;
    @Inject RequestQueue mRequestQueue;
    @Inject Provider<RequestOrderRequest> mRequest;
    @Inject Dialog mDialog;

    private int mStoreId;
    private AppOrder mOrder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // If the intent has no store id, the value defaults to 0, and getOrder for that id then
        // decides whether the screen stays open.
        mStoreId = getIntent().getIntExtra(StoresListActivity.EXTRA_STORE_ID, 0);
        mOrder = mApp.getOrder(mStoreId);
        if (mOrder == null) {
            Toast.makeText(this, "There is no order for this store", Toast.LENGTH_LONG).show();
            // finish does not stop onCreate early; it simply reaches its end. mOrder stays null,
            // which the null check in onPause allows for.
            finish();
        } else if (savedInstanceState == null) {
            mFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mFragmentFactory.get(FragmentFactory.REVIEW_ORDER, mOrder))
                    .commit();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        mBus.register(this);
    }

    @Override protected void onPause() {
        super.onPause();
        mBus.unregister(this);
        // An order emptied on the review screen is no longer kept as incomplete.
        if (isFinishing() && mOrder != null && mOrder.getItemsList().isEmpty()) mApp.removeOrder(mStoreId);
    }

    /**
     * Posted by the review (reviewed) and by the time selection (confirmed).
     */
    public void onEvent(AppOrder order) {
        // The confirmed flag is checked first, so an order with both flags set is placed rather
        // than shown for confirmation again.
        if (order.isOrderConfirmed) {
            placeOrder();
        } else if (order.isOrderReviewed) {
            // The transaction goes on the back stack, so pressing back from the time selection
            // returns to the review.
            mFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment_container, mFragmentFactory.get(FragmentFactory.CONFIRM_ORDER,
                            new Pair<>(order, mApp.getCurrentStore())))
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void placeOrder() {
        if (!mAccountUtil.isLoggedIn()) {
            // Placement stops here. LoginSuccessfulEvent resumes it later, but only if mOrder is
            // confirmed by then.
            mAccountUtil.login(this);
            return;
        }
        RequestOrderRequest request = mRequest.get();
        // The order that gets sent is mOrder, the app's stored order for this store, not the
        // instance that came with the event.
        request.setOrder(new RequestOrder(mAccountUtil.email, mAccountUtil.userPin, mOrder));
        // Tagging the request with this activity lets the queue find it by activity, as cancelAll
        // does on the stores screens.
        request.setTag(this);
        mDialog.show();
        mRequestQueue.add(request);
    }

    public void onEvent(LoginSuccessfulEvent event) {
        // Only a confirmed order is placed after login. A login at any other point leaves the
        // current screen as it is.
        if (mOrder.isOrderConfirmed) placeOrder();
    }

    public void onEvent(OrderPlacedEvent event) {
        mDialog.dismiss();
        // The incomplete order is dropped before the placed order is posted sticky for the order
        // view. finish means that pressing back from that view does not return here.
        mApp.removeOrder(mStoreId);
        mBus.postSticky(event.order);
        startActivity(mIntentFactory.get(this, IntentFactory.SHOW_ORDER_ACTIVITY));
        finish();
    }

    public void onEvent(ErrorEvent event) {
        // The dismiss is guarded because ErrorEvent is posted by other requests too, so it can
        // arrive when no placement is under way.
        if (mDialog.isShowing()) mDialog.dismiss();
        Toast.makeText(this, R.string.error_order_processing, Toast.LENGTH_LONG).show();
    }
}
