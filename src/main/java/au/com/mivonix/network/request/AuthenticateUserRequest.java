/*
 * Signs a user in with email and PIN through the AuthenticateUserV2 operation and parses the reply
 * as AuthenticateUserResponse. Callers set the credentials with setParameters before queuing,
 * since getRequestParams reads the fields only then, and both values are sent quoted.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AuthenticateUserResponse;

import java.util.HashMap;
import java.util.Map;

public class AuthenticateUserRequest extends NoQGetRequest<AuthenticateUserResponse> {

    private String mEmail;
    private String mUserPin;

    public AuthenticateUserRequest() {
        super(AuthenticateUserResponse.class);
    }

    public void setParameters(String email, String userPin) {
        this.mEmail = email;
        this.mUserPin = userPin;
    }

    @Override
    protected String getMethodName() {
        return "AuthenticateUserV2";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));

        return params;
    }
}
