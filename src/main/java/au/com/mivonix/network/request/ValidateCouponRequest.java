/*
 * Builds the "ValidateCoupon" GET call and parses its reply as AppValidateCoupon. getUrl builds
 * its own URL: it takes mBaseURL plus the method name and, unless the method is POST, appends
 * every entry from getRequestParams as a query parameter. setParameters must be called first,
 * because getRequestParams reads the five fields when the URL is built. The debug log prints only
 * the endpoint, so the PIN in the query string is kept out of the logs.
 */
package au.com.mivonix.network.request;

import android.net.Uri;

import au.com.mivonix.model.AppValidateCoupon;

import com.android.volley.Request;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ValidateCouponRequest extends NoQGetRequest<AppValidateCoupon>{
    private int storeId;
    private String email;
    private String userPin;
    private String deviceId;
    private String couponCode;

    @Inject
    EventBus mBus;

    public ValidateCouponRequest() {
        super(AppValidateCoupon.class);
    }

    @Override
    public String getUrl() {
        String url = addParamsToUrl(mBaseURL + "/" +
                getMethodName());
        // the full URL carries the user PIN, so only the endpoint is logged
        Timber.d("ValidateCouponRequest URL: %s", mBaseURL + "/" + getMethodName());
        return url;
    }


    /**
     * Returns the URL unchanged when there are no params or the request is a POST.
     */
    private String addParamsToUrl(final String url) {
        String postUrl = url;
        Map<String, String> params = getRequestParams();
        // POST: use the url as is.
        boolean hasParams = (params != null) & (getMethod() != Request.Method.POST);

        if (hasParams) {
            // append params as a query to the target URL
            final Uri.Builder builder = Uri.parse(url).buildUpon();
            // HashMap iteration order is not defined, so the order of the query parameters can
            // vary between builds of the URL.
            for (final Map.Entry<String, String> entry : params.entrySet()) {
                // appendQueryParameter percent-encodes keys and values, so the literal quotes are
                // sent encoded; for example storeId 12 becomes storeId=%2212%22.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            final Uri parsedUri = builder.build();
            postUrl = parsedUri.toString();
        } else {
            Timber.d("Url: " + url);
        }
        return postUrl;

    }


    public void setParameters(int storeId, String email, String userPin, String deviceId, String couponCode) {
        this.storeId = storeId;
        this.email = email;
        this.userPin = userPin;
        this.deviceId = deviceId;
        this.couponCode = couponCode;
    }

    @Override
    protected String getMethodName() {
        return "ValidateCoupon";
    }

    @Override
    protected Map<String, String> getRequestParams() {

        Map<String, String> params = new HashMap<String, String>();
        // The int storeId is also wrapped in double quotes, so 12 becomes "12" with the quotes
        // included. A string field left unset is concatenated as "null" inside the quotes.
        params.put("storeId", "\"" + storeId + "\"");
        params.put("email", "\"" + email + "\"");
        params.put("userPin", "\"" + userPin + "\"");
        params.put("deviceId", "\"" + deviceId + "\"");
        params.put("couponCode", "\"" + couponCode + "\"");
        return params;
    }
}
