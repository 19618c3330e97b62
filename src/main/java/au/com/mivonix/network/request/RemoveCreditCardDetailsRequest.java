/*
 * Asks the service over GET to remove a user's stored card details, identified by email and PIN,
 * and passes the Boolean result to the base delivery.
 */
package au.com.mivonix.network.request;

import java.util.HashMap;
import java.util.Map;

public class RemoveCreditCardDetailsRequest extends NoQGetRequest<Boolean> {

    private String mEmail;
    private String mUserPin;

    public RemoveCreditCardDetailsRequest() {
        super(Boolean.class);
    }

    public void setParameters(String email, String userPin) {
        this.mEmail = email;
        this.mUserPin = userPin;
    }

    @Override
    protected String getMethodName() {
        return "RemoveCreditCardDetails";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are quoted; the order they appear in the URL is whatever the HashMap yields.
        params.put("userPin", addQuotes(mUserPin));
        params.put("email", addQuotes(mEmail));

        return params;
    }
}
