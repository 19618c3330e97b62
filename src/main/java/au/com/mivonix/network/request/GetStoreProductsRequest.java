/*
 * Fetches a page of products for one store and category over GET. It then posts them in a
 * ProductsResponseEvent, or posts an ErrorEvent when the parsed body is null. Callers set the
 * store and category with setParameters before the request is queued, because the query string is
 * rebuilt from these fields on every getUrl call.
 */
package au.com.mivonix.network.request;

import android.net.Uri;

import au.com.mivonix.common.NoQ;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.ProductsResponseEvent;
import au.com.mivonix.model.AppProduct;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class GetStoreProductsRequest extends NoQGetRequest<AppProduct[]> {

    private int mStoreId;
    private String mCategoryName;

    /**
     * The raw Class goes straight to the base parser, so it must be AppProduct[].class for parsing
     * to yield the declared array type.
     */
    public GetStoreProductsRequest(Class clazz) {
        super(clazz);
    }

    public void setParameters(int storeId, String category) {
        mStoreId = storeId;
        mCategoryName = category;

        // Builds the URL only to log it; Uri.decode turns encoded quotes such as %22 back into
        // readable text.
        Timber.d("URL: " + Uri.decode(getUrl()));
    }

    @Override
    protected String getMethodName() {
        return "GetStoreProducts";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", Integer.toString(mStoreId));
        // Quoted by hand, so a category Drinks is sent as the quoted text "Drinks", and an unset
        // category as the quoted text null.
        params.put("category", "\"" + mCategoryName + "\"");
        params.put("startIndex", Integer.toString(NoQ.Defaults.START_INDEX));
        params.put("maxCount", Integer.toString(NoQ.Defaults.MAX_COUNT));

        return params;
    }

    @Override
    protected void deliverResponse(AppProduct[] response) {
        if(response == null) {
            EventBus.getDefault().post(new ErrorEvent(new VolleyError("Response was null")));
        } else {
            EventBus.getDefault().post(new ProductsResponseEvent(response));
        }
    }
}
