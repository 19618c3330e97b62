/*
 * Fetches one store by id over GET; the base class parses the body into AppStore and posts it on
 * the EventBus as it is.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AppStore;

import java.util.HashMap;
import java.util.Map;

public class GetStoreRequest extends NoQGetRequest<AppStore> {

    /**
     * Stays 0 if setStoreId is never called, and is then sent as storeId=0.
     */
    private int storeId = 0;

    public GetStoreRequest() {
        super(AppStore.class);
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    @Override
    protected String getMethodName() {
        return "GetStore";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", Integer.toString(storeId));

        return params;
    }
}
