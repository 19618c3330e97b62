/*
 * Fetches a single order for the user identified by email and PIN, parsed as one AppOrder.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AppOrder;

import java.util.HashMap;
import java.util.Map;

public class GetOrderRequest extends NoQGetRequest<AppOrder> {

    private String mEmail;
    private String mUserPin;
    private int mOrderId;

    public GetOrderRequest() {
        super(AppOrder.class);
    }

    public void setParameters(String email, String userPin, int orderId) {
        this.mEmail = email;
        this.mUserPin = userPin;
        this.mOrderId = orderId;
    }

    @Override
    protected String getMethodName() {
        return "GetOrder";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));
        // The order id is numeric, so it is sent without quotes, unlike the two credentials. An id
        // that was never set goes out as 0.
        params.put("orderId", Integer.toString(mOrderId));

        return params;
    }
}
