/*
 * Builds the query for the AuthenticateUserAndChangePin operation and expects an
 * AuthenticateUserResponse back. setParameters has to be called before the request is sent,
 * because getRequestParams reads the three fields only when the request is built.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AuthenticateUserResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs a blocked user in with the answer to their security question.
 */
public class AuthenticateUserAndChangePinRequest extends NoQGetRequest<AuthenticateUserResponse> {

    private String mEmail;
    private String mSecurityQuestion;
    private String mAnswer;

    public AuthenticateUserAndChangePinRequest() {
        super(AuthenticateUserResponse.class);
    }

    public void setParameters(String email, String securityQuestion, String answer) {
        this.mEmail = email;
        this.mSecurityQuestion = securityQuestion;
        this.mAnswer = answer;
    }

    @Override
    protected String getMethodName() {
        return "AuthenticateUserAndChangePin";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Each text value is wrapped by addQuotes, whereas numeric ids in the other requests, such
        // as GetOrderRequest, go in bare.
        params.put("email", addQuotes(mEmail));
        params.put("securityQuestion", addQuotes(mSecurityQuestion));
        params.put("answer", addQuotes(mAnswer));

        return params;
    }
}
