/*
 * Fetches one store's product categories as an AppProductCategory array. The store id is an int,
 * so it is sent without quotes. If setStoreId is never called, the id stays 0 and 0 is what gets
 * sent.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AppProductCategory;

import java.util.HashMap;
import java.util.Map;

public class GetCategoriesRequest extends NoQGetRequest<AppProductCategory[]> {

    private int mStoreId;

    public GetCategoriesRequest() {
        super(AppProductCategory[].class);
    }

    public void setStoreId(int storeId) {
        mStoreId = storeId;
    }

    @Override
    protected String getMethodName() {
        return "GetStoreProductCategories";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", Integer.toString(mStoreId));

        return params;
    }
}
