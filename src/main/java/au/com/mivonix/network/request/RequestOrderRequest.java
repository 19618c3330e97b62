/*
 * Places an order by POSTing the RequestOrder as JSON to the RequestOrder endpoint. It then posts
 * the parsed AppOrder, even when null, inside an OrderPlacedEvent.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.event.OrderPlacedEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.RequestOrder;

import com.android.volley.DefaultRetryPolicy;

import de.greenrobot.event.EventBus;

public class RequestOrderRequest extends NoQPostRequest<AppOrder> {

    private RequestOrder mOrder;

    public RequestOrderRequest() {
        super(AppOrder.class);
        setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1)); // no retry: a resent order is placed again
    }

    public void setOrder(RequestOrder order) {
        mOrder = order;
        // Alters the caller's object, which is the one serialised later; a null order fails here.
        mOrder.setOrigin(102);
    }

    @Override
    protected Object getPostObject() {
        return mOrder;
    }

    @Override
    protected String getMethodName() {
        // Needed because the class name starts with Request, so the default would keep all of
        // RequestOrderRequest.
        return "RequestOrder";
    }

    @Override
    protected void deliverResponse(AppOrder response) {
        EventBus.getDefault().post(new OrderPlacedEvent(response));
    }
}
