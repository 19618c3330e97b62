/*
 * Fetches the favourite orders of the user identified by email and PIN, parsed as an AppOrder
 * array. Both credentials are sent quoted and are read from the fields set by setParameters only
 * when the request builds its parameters.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AppOrder;

import java.util.HashMap;
import java.util.Map;

public class GetFavouriteOrdersRequest extends NoQGetRequest<AppOrder[]> {

    private String mEmail;
    private String mUserPin;

    public GetFavouriteOrdersRequest() {
        super(AppOrder[].class);
    }

    public void setParameters(String email, String userPin) {
        this.mEmail = email;
        this.mUserPin = userPin;
    }

    @Override
    protected String getMethodName() {
        return "GetFavouriteOrders";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));

        return params;
    }
}
