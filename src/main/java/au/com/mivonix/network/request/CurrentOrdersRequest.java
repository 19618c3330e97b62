package au.com.mivonix.network.request;

import au.com.mivonix.event.CurrentOrdersEvent;
import au.com.mivonix.model.AppOrder;

import de.greenrobot.event.EventBus;

/**
 * The user's current orders: the same parameters as the past orders, under GetCurrentOrders,
 * posting CurrentOrdersEvent.
 */
public class CurrentOrdersRequest extends PastOrdersRequest {

    @Override
    protected String getMethodName() {
        return "GetCurrentOrders";
    }

    @Override
    protected void deliverResponse(AppOrder[] response) {
        // A null reply is left to the past-orders handling; only a real array posts
        // CurrentOrdersEvent.
        if(response == null) {
            super.deliverResponse(null);
        } else {
            EventBus.getDefault().post(new CurrentOrdersEvent(response));
        }
    }
}
