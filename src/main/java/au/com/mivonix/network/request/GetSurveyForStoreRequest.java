/*
 * Fetches the survey for a store over GET and passes the parsed Survey to the base delivery. Its
 * getUrl uses a private copy of the base query-building step, since the base helper is private, so
 * the logged URL includes the storeId parameter.
 */
package au.com.mivonix.network.request;

import android.net.Uri;

import au.com.mivonix.model.Survey;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class GetSurveyForStoreRequest extends NoQGetRequest<Survey> {

    private int mStoreId;

    public GetSurveyForStoreRequest() {
        super(Survey.class);
    }

    @Override
    public String getUrl() {
        // Built from the current mStoreId on every call, so setStoreId must come before the
        // request is queued.
        String newUrl = addParamsToUrl(mBaseURL + "/" + getMethodName());
        Timber.d("GetSurveyForStoreRequest URL: %s", newUrl);
        return newUrl;
    }

    private String addParamsToUrl(String oldUrl) {
        Map<String, String> params = getRequestParams();
        String currentResult = oldUrl;

        // getRequestParams here always returns a map and the method is GET, so storeId is always
        // appended and percent-encoded.
        if(params != null & getMethod() != Method.POST) {
            Uri baseUri = Uri.parse(oldUrl);
            Uri.Builder alteredUri = baseUri.buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                alteredUri.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            currentResult = alteredUri.build().toString();
        } else {
            Timber.d("Url: " + oldUrl);
        }

        return currentResult;
    }

    public void setStoreId(int storeId) {
        mStoreId = storeId;
    }

    @Override
    protected String getMethodName() {
        return "GetSurveyForStore";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", Integer.toString(mStoreId));

        return params;
    }
}
