package au.com.mivonix.network.request;

import au.com.mivonix.event.CurrentOrdersEvent;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.model.AppOrder;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CurrentOrdersRequest extends NoQGetRequest<AppOrder[]> {

    private String mEmail;
    private String mUserPin;

    public CurrentOrdersRequest() {
        super(AppOrder[].class);
    }

    public void setParameters(String email, String userPin) {
        this.mEmail = email;
        this.mUserPin = userPin;
    }

    @Override
    protected String getMethodName() {
        return "GetCurrentOrders";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", "\"" + mEmail + "\"");
        params.put("userPin", "\"" + mUserPin + "\"");

        return params;
    }

    @Override
    protected void deliverResponse(AppOrder[] response) {
        if(response == null) {
            EventBus.getDefault().post(new ErrorEvent(new VolleyError("Response was null")));
        } else {
            EventBus.getDefault().post(new CurrentOrdersEvent(response));
        }
    }
}
