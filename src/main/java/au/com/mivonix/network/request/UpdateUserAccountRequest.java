/*
 * Sends updated member details for a user over GET at UpdateUserAccount and posts the returned
 * AppMember.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AppMember;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserAccountRequest extends NoQGetRequest<AppMember> {

    private String mEmail;
    private String mUserPin;
    private AppMember mMember;

    public UpdateUserAccountRequest() {
        super(AppMember.class);
    }

    @Override
    protected String getMethodName() {
        return "UpdateUserAccount";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));
        // The member travels as its own JSON in the query string, unquoted; setParameters must run
        // first or mMember is null here.
        params.put("member", mMember.toJson());

        return params;
    }

    public void setParameters(String email, String userPin, AppMember member) {
        this.mEmail = email;
        this.mUserPin = userPin;
        this.mMember = member;
    }
}
