/*
 * Asks the service over GET to update the card details for a user, and parses the reply as
 * AuthenticateUserResponse, which goes to the base delivery.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AuthenticateUserResponse;

import java.util.HashMap;
import java.util.Map;

public class UpdateCCDetailsRequest extends NoQGetRequest<AuthenticateUserResponse> {

    private String mEmail;
    private String mUserPin;

    public UpdateCCDetailsRequest() {
        super(AuthenticateUserResponse.class);
    }

    @Override
    protected String getMethodName() {
        return "UpdateCreditCardDetails";
    }

    public void setParameters(String email, String userPin) {
        this.mEmail = email;
        this.mUserPin = userPin;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Email and PIN are sent as given, without the quotes the other requests add through
        // addQuotes.
        params.put("email", mEmail);
        params.put("userPin", mUserPin);

        return params;
    }
}
