/*
 * Removes a saved favourite order over GET at the default endpoint RemoveFavouriteOrder. The
 * result goes to an optional listener if one is set, else to the EventBus through the base class.
 */
package au.com.mivonix.network.request;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class RemoveFavouriteOrderRequest extends NoQGetRequest<Boolean> {

    private String mEmail;
    private String mUserPin;
    private int mOrderId;
    /**
     * Set through setListener before delivery; while null, the EventBus path is used.
     */
    private Response.Listener<Boolean> listener;

    public RemoveFavouriteOrderRequest() {
        super(Boolean.class);
    }

    public void setParameters(String email, String userPin, int orderId) {
        this.mEmail = email;
        this.mUserPin = userPin;
        this.mOrderId = orderId;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));
        params.put("orderId", Integer.toString(mOrderId));

        return params;
    }

    public void setListener(Response.Listener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(Boolean response) {
        if(listener != null) {
            // The listener gets the result unchecked, null included, and no event is posted.
            listener.onResponse(response);
        } else {
            super.deliverResponse(response);
        }
    }
}
