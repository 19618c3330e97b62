/*
 * Sends the "UpdateUserPin" GET call with the email, current PIN and new PIN, each passed through
 * addQuotes, and turns the Boolean reply into an event on the default EventBus. setParameters must
 * run before the request is dispatched, because getRequestParams reads the three fields at send
 * time. A true reply posts UserPinChangedEvent carrying the new PIN; a false reply posts an
 * ErrorEvent that wraps a VolleyError.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.UserPinChangedEvent;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserPinRequest extends NoQGetRequest<Boolean> {

    private String mEmail;
    private String mCurrentPin;
    private String mNewPin;

    public UpdateUserPinRequest() {
        super(Boolean.class);
    }

    @Override
    protected String getMethodName() {
        return "UpdateUserPin";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("newUserPin", addQuotes(mNewPin));
        params.put("currentUserPin", addQuotes(mCurrentPin));
        params.put("email", addQuotes(mEmail));
        return params;
    }

    /**
     * Stores the values that getRequestParams reads later; a null argument is passed to addQuotes
     * as it is.
     */
    public void setParameters(String email, String currentPin, String newPin) {
        mEmail = email;
        mCurrentPin = currentPin;
        mNewPin = newPin;

    }

    @Override
    protected void deliverResponse(Boolean response) {
        if (response) {
            // Posts on the process-wide default bus rather than an injected one, so any subscriber
            // registered there receives the new PIN.
            EventBus.getDefault().post(new UserPinChangedEvent(mNewPin));
        } else {
            EventBus.getDefault().post(new ErrorEvent(new VolleyError("UpdateUserPinRequest Response: Failed")));
        }
    }

}
