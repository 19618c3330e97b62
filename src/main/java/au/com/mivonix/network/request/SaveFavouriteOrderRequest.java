/*
 * Saves a past order as a named favourite over GET at the default endpoint SaveFavouriteOrder, and
 * posts the Boolean result on the EventBus.
 */
package au.com.mivonix.network.request;

import java.util.HashMap;
import java.util.Map;

public class SaveFavouriteOrderRequest extends NoQGetRequest<Boolean> {

    private String mEmail;
    private String mUserPin;
    private int mOrderId;
    private String mTitle;

    public SaveFavouriteOrderRequest() {
        super(Boolean.class);
    }

    public void setParameters(String email, String userPin, int orderId, String title) {
        this.mEmail = email;
        this.mUserPin = userPin;
        this.mOrderId = orderId;
        this.mTitle = title;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));
        // orderId goes bare while email, PIN and title are quoted; a title Lunch is sent as
        // %22Lunch%22 after encoding.
        params.put("orderId", Integer.toString(mOrderId));
        params.put("title", addQuotes(mTitle));

        return params;
    }
}
