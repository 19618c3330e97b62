/*
 * Sends a like for a store on behalf of a user over GET to the LikeStore endpoint, and the parsed
 * Integer result is posted on the EventBus unchanged.
 */
package au.com.mivonix.network.request;

import java.util.HashMap;
import java.util.Map;

public class LikeStoreRequest extends NoQGetRequest<Integer> {

    private String mEmail;
    private String mUserPin;
    private int storeId = 0;

    public LikeStoreRequest() {
        super(Integer.class);
    }

    public void setParameters(String email, String userPin, int storeId) {
        this.mEmail = email;
        this.mUserPin = userPin;
        this.storeId = storeId;
    }

    @Override
    protected String getMethodName() {
        return "LikeStore";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Email and PIN go quoted while storeId goes bare; before setParameters both strings are
        // null and are sent as the quoted text null.
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));
        params.put("storeId", Integer.toString(storeId));

        return params;
    }
}
