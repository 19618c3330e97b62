/*
 * Fetches a store's recommended products and reports the outcome on the default EventBus, not
 * through the base class.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.ProductsResponseEvent;
import au.com.mivonix.model.AppProduct;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class GetRecommendedProductsRequest extends NoQGetRequest<AppProduct[]> {

    private int mStoreId;

    /**
     * Unlike the other requests, this one takes its reply class from the caller. That class has to
     * produce an AppProduct array for deliverResponse to receive.
     */
    public GetRecommendedProductsRequest(Class clazz) {
        super(clazz);
    }

    public void setParameters(int storeId) {
        mStoreId = storeId;
    }

    @Override
    protected String getMethodName() {
        return "GetRecommendedProducts";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", Integer.toString(mStoreId));

        return params;
    }

    @Override
    protected void deliverResponse(AppProduct[] response) {
        // A null reply becomes an ErrorEvent posted on the bus, and the base deliverResponse is
        // never called. Listeners therefore learn of the failure in the same way they learn of the
        // products.
        if(response == null) {
            EventBus.getDefault().post(new ErrorEvent(new VolleyError("Response was null")));
        } else {
            EventBus.getDefault().post(new ProductsResponseEvent(response));
        }
    }
}
