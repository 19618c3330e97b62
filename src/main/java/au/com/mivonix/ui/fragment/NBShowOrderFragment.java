/*
 * Shows the result of one placed order. setOrder stores the order, findViews binds the views, and
 * showLayout fills them from that order; showLayout reads views that findViews assigns, so
 * findViews must run first. The status, total and item list come from the order, and the saved
 * line comes from its first coupon. Tapping the survey view posts a ShowSurveyEvent carrying the
 * order on the shared EventBus for another component to handle.
 */
package au.com.mivonix.ui.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.com.mivonix.R;
import au.com.mivonix.adapters.ShowOrderAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.event.ShowSurveyEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.Coupon;
import au.com.mivonix.util.FormatUtils;

import com.dorletia.views.FontTextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NBShowOrderFragment extends ShowOrderFragment implements View.OnClickListener {

    private TextView orderStatus, orderPrompt, orderMessage, orderCode, orderGst, orderSaved;
    private FontTextView savedTextView;
    private View orderCodeLayout;

    @Inject
    Resources mResources;

    @Inject
    ShowOrderAdapter mAdapter;

    @Inject
    EventBus mBus;

    /**
     * Overrides with a covariant return type so the caller keeps the NBShowOrderFragment type when
     * chaining calls.
     */
    @Override
    public NBShowOrderFragment setOrder(AppOrder order) {
        this.order = order;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast needs the host to be a BaseActivity; any other activity throws
        // ClassCastException here.
        super.onAttach(activity);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle("Order");
    }

    @Override
    protected void showLayout() {
        Timber.d("Order status is %s", order.getStatus());
        // The check is an exact, case-sensitive match, so "declined" or any other status takes the
        // congratulations branch and shows the pickup code.
        if (order.getStatus().equals("Declined")) {
            orderCodeLayout.setVisibility(View.GONE);
            orderStatus.setText("ORDER DECLINED!");
            orderPrompt.setText(mResources.getString(R.string.order_declined));
            orderMessage.setText(order.getStatusDescription());

        } else {
            orderCodeLayout.setVisibility(View.VISIBLE);
            orderCode.setText(order.getOrderCode());
            orderStatus.setText("CONGRATULATIONS!");
            orderPrompt.setText(mResources.getString(R.string.order_pickup));
            orderMessage.setText(order.getFormattedDateDue());
        }

        orderGst.setText(FormatUtils.formatCurrency(order.getGstAmount()));


        //get coupon list from the order
        List<Coupon> couponList=order.getCoupons();


        // Only the first coupon is read. With an empty list both saved views keep whatever the
        // layout gave them.
        if (couponList.size()>0){

            //get first coupon 'value'
            Coupon coupon=couponList.get(0);
            String couponCode=coupon.getValue();
            // For a coupon value "ABC" this shows "Saved - ABC" and "-$" plus the saved amount.
            // With a null value the amount gets no minus sign and the label is just "Saved".
            if (couponCode!=null)
            {
                savedTextView.setText("Saved" + " - " + couponCode);
                orderSaved.setText("-$" + order.getSavedAmountString());
            }
            else
            {
                orderSaved.setText("$" + order.getSavedAmountString());
                savedTextView.setText("Saved");
            }
        }

        // orderTotal and listView are inherited fields that findViews assigns.
        orderTotal.setText(FormatUtils.formatCurrency(order.getAmount()));

        mAdapter.setItems(order.getItemsList());
        listView.setAdapter(mAdapter);
    }

    private void showSurvey() {
        mBus.post(new ShowSurveyEvent(order));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_order_survey:
                showSurvey();
                break;
        }
    }

    @Override
    protected void findViews() {
        orderStatus = (TextView) findById(R.id.show_order_status);
        orderTotal = (TextView) findById(R.id.show_order_total);
        orderPrompt = (TextView) findById(R.id.show_order_prompt);
        orderMessage = (TextView) findById(R.id.show_order_time_or_status);
        orderCode = (TextView) findById(R.id.show_order_code);
        orderGst = (TextView) findById(R.id.show_order_gst);
        orderSaved = (TextView) findById(R.id.show_order_saved);
        listView = (ListView) findById(R.id.show_order_list);
        orderCodeLayout = findById(R.id.show_order_layout_code);
        savedTextView=(FontTextView) findById(R.id.savedTextView);
        // This fragment is the only click listener it sets, so onClick sees just this view's id.
        findById(R.id.show_order_survey).setOnClickListener(this);
    }
}
