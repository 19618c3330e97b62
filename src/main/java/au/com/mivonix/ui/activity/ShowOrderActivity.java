/*
 * Shows a single order, which arrives either as a sticky AppOrder already on the bus or as an
 * order id carried by a notification intent. When onResume finds the container empty, the
 * notification route starts a login, and the resulting LoginSuccessfulEvent sends a
 * GetOrderRequest for the id. An AppOrder event then shows the order fragment and, for a declined
 * time, a dialog to accept the new time or cancel. Survey and favourite events swap the fragment
 * in the container. The accept and cancel server calls report back through
 * onBackgroundTaskCompleted or onExceptionResponse.
 */
package au.com.mivonix.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.event.AddFavouriteOrderEvent;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.LoginSuccessfulEvent;
import au.com.mivonix.event.ShowSurveyEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.network.old.AsyncJsonGetTask;
import au.com.mivonix.network.request.GetOrderRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShowOrderActivity extends BaseActivity {

    @Inject
    FragmentManager fragmentManager;

    @Inject
    EventBus mBus;

    @Inject
    Dialog mDialog;

    @Inject
    RequestQueue mRequestQueue;

    @Inject
    Lazy<GetOrderRequest> mRequest;

    @Inject
    AccountUtil mAccountUtil;

    @Inject
    FragmentFactory fragmentFactory;

    /**
     * Request codes given to AsyncJsonGetTask and matched in onBackgroundTaskCompleted to tell
     * which button's call has finished.
     */
    private final int ACCEPT_ALT_TIME = 12;
    private final int CANCEL_ORDER = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBus.register(this);
        // A screen already shown (the order, its survey or favourite, the sign-in) stays as it is.
        if (fragmentManager.findFragmentById(R.id.fragment_container) != null) return;
        // A sticky event stays on the bus after it is read, so an order posted before this
        // activity started can still be fetched here.
        AppOrder order = mBus.getStickyEvent(AppOrder.class);

        // The notification route takes priority even if a sticky order exists. With no
        // notification flag and no order there is nothing to show, so the activity closes.
        if (getIntent().getBooleanExtra("au.com.mivonix.EXTRA_FROM_NOTIFICATION", false)) {
            mAccountUtil.login(this);
        } else if (order == null) {
            finish();
        } else {
            showOrder(order);
        }
    }

    private void showOrder(AppOrder order) {
        Fragment showOrderFragment = fragmentFactory.get(FragmentFactory.SHOW_ORDER, order);
        // replace swaps out whatever fragment is in the container. Nothing goes onto the back
        // stack, so Back leaves the activity instead of returning to an earlier screen.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, showOrderFragment)
                .commit();
    }

    public void onEvent(LoginSuccessfulEvent event) {
        // Closes the shared progress dialog if an earlier step left it open, then moves on to
        // fetching the order.
        if (mDialog.isShowing()) mDialog.dismiss();
        showAlertForOrder();
    }

    private void showAlertForOrder() {
        // 0 is the fallback when the extra is missing, and it counts as no order. For example, an
        // intent without the id shows the toast and goes back without sending a request.
        int orderId = getIntent().getIntExtra("au.com.mivonix.EXTRA_ORDER_ID", 0);
        if (orderId == 0) {
            Toast.makeText(this, "Can't show this order", Toast.LENGTH_LONG).show();
            onBackPressed();
            return;
        }
        // Dagger's Lazy returns the same instance on every get, so repeated fetches reuse one
        // GetOrderRequest object.
        GetOrderRequest request = mRequest.get();
        // The dialog stays up until the AppOrder or ErrorEvent handler dismisses it.
        mDialog.show();
        request.setParameters(mAccountUtil.email, mAccountUtil.userPin, orderId);
        mRequestQueue.add(request);
    }

    public void onEvent(AppOrder order) {
        if (mDialog.isShowing()) mDialog.dismiss();
        showOrder(order);
        // The order fragment is committed first, and the alert is then opened over it.
        displayAlert(order);
    }

    public void onEvent(ErrorEvent event) {
        if (mDialog.isShowing()) mDialog.dismiss();
        Toast.makeText(this, R.string.error_order_processing, Toast.LENGTH_LONG).show();
    }

    public void onEvent(ShowSurveyEvent event) {
        Fragment showSurveyFragment = fragmentFactory.get(FragmentFactory.SURVEY_FRAGMENT, event.order);
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.fragment_container, showSurveyFragment)
                .commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    private void displayAlert(final AppOrder order) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Only the DeclinedAltTime status gets the two-button choice. getStatus must return a
        // non-null value, since equals is called on it.
        if (order.getStatus().equals("DeclinedAltTime")) {
            alert.setTitle("Order time change request");
            alert.setMessage(order.getStatusDescription());

            alert.setPositiveButton("Accept",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<NameValuePair> nameValuePairs = new ArrayList<>();
                            // Each value is wrapped in literal double quotes before it is sent.
                            // For example, an order id of 42 goes out as the text 42 with a quote
                            // mark on each side.
                            nameValuePairs.add(new BasicNameValuePair("email", "\"" + mAccountUtil.email + "\""));
                            nameValuePairs.add(new BasicNameValuePair("userPin", "\"" + mAccountUtil.userPin + "\""));
                            nameValuePairs.add(new BasicNameValuePair("orderId", "\"" + order.getId() + "\""));
                            (new AsyncJsonGetTask(ShowOrderActivity.this, ACCEPT_ALT_TIME))
                                    .execute("AcceptOrderAltTime", nameValuePairs, AppOrder.class);

                        }
                    });

            alert.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Builds the same three quoted parameters as the Accept button. Only
                            // the server method name and the request code differ.
                            List<NameValuePair> nameValuePairs = new ArrayList<>();
                            nameValuePairs.add(new BasicNameValuePair("email", "\"" + mAccountUtil.email + "\""));
                            nameValuePairs.add(new BasicNameValuePair("userPin", "\"" + mAccountUtil.userPin + "\""));
                            nameValuePairs.add(new BasicNameValuePair("orderId", "\"" + order.getId() + "\""));
                            (new AsyncJsonGetTask(ShowOrderActivity.this, CANCEL_ORDER))
                                    .execute("CancelOrder", nameValuePairs, AppOrder.class);

                        }
                    });
            alert.show();
        } else {
            alert.setTitle("Order time change request");
            alert.setMessage(order.getStatusDescription());
        }
    }

    @Override
    public void onBackgroundTaskCompleted(int requestCode, Object result) {
        switch (requestCode) {
            case (ACCEPT_ALT_TIME):
                Toast.makeText(this, "Alternate time accepted", Toast.LENGTH_LONG).show();
                // No transaction in this activity adds to the back stack, so Back here closes the
                // order screen once the server has confirmed.
                onBackPressed();
                break;
            case (CANCEL_ORDER):
                Toast.makeText(this, "Order canceled", Toast.LENGTH_LONG).show();
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onExceptionResponse(IOException e) {
        // An IOException from the accept or cancel call shows the same message as a failed order
        // fetch.
        Toast.makeText(this, R.string.error_order_processing, Toast.LENGTH_LONG).show();
    }

    public void onEvent(AddFavouriteOrderEvent event) {
        Fragment addFavouriteFragment = fragmentFactory.get(FragmentFactory.ADD_FAVORITE_FRAGMENT, event.order);
        // Like the survey, this replaces the order screen without adding a back-stack entry.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.fragment_container, addFavouriteFragment)
                .commit();
    }
}
