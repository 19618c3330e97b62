/*
 * Creates an account from an AppMember and a PIN and expects a plain String reply. The member goes
 * in already serialized by its own toJson rather than through addQuotes. setParameters must run
 * first, because a null member makes getRequestParams throw a NullPointerException.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AppMember;

import java.util.HashMap;
import java.util.Map;

public class CreateUserAccountRequest extends NoQGetRequest<String> {

    private AppMember mMember;
    private String mUserPin;

    public CreateUserAccountRequest() {
        super(String.class);
    }

    public void setParameters(AppMember member, String userPin) {
        this.mMember = member;
        this.mUserPin = userPin;
    }

    @Override
    protected String getMethodName() {
        return "CreateUserAccount";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("member", mMember.toJson());
        params.put("userPin", addQuotes(mUserPin));

        return params;
    }
}
