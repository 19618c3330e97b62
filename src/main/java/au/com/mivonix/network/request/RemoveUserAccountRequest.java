/*
 * Deletes the user's account over GET at the default endpoint RemoveUserAccount, derived from the
 * class name. It sends the email and PIN quoted and posts the Boolean result on the EventBus.
 */
package au.com.mivonix.network.request;

import java.util.HashMap;
import java.util.Map;

public class RemoveUserAccountRequest extends NoQGetRequest<Boolean> {

    private String mEmail;
    private String mUserPin;

    public RemoveUserAccountRequest() {
        super(Boolean.class);
    }

    public void setParameters(String email, String userPin) {
        this.mEmail = email;
        this.mUserPin = userPin;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));

        return params;
    }
}
