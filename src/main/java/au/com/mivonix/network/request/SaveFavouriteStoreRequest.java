/*
 * Marks a store as a user's favourite over GET at the default endpoint SaveFavouriteStore, derived
 * from the class name, and posts the Boolean result.
 */
package au.com.mivonix.network.request;

import java.util.HashMap;
import java.util.Map;

public class SaveFavouriteStoreRequest extends NoQGetRequest<Boolean> {

    private String mEmail;
    private String mUserPin;
    private int mStoreId;

    public SaveFavouriteStoreRequest() {
        super(Boolean.class);
    }

    public void setParameters(String email, String userPin, int storeId) {
        this.mEmail = email;
        this.mUserPin = userPin;
        this.mStoreId = storeId;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));
        // Sent bare; an unset id goes as 0.
        params.put("storeId", Integer.toString(mStoreId));

        return params;
    }
}
