/*
 * Submits survey answers for an order over GET at SaveSurveyAnswerForOrder and posts the Boolean
 * result. Like the survey fetch, it keeps a private copy of the query-building step so its getUrl
 * can log the full URL with parameters.
 */
package au.com.mivonix.network.request;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SaveSurveyAnswerForOrderRequest extends NoQGetRequest<Boolean> {

    private int mOrderId;
    private String mAnswerList;

    public SaveSurveyAnswerForOrderRequest() {
        super(Boolean.class);
    }

    @Override
    public String getUrl() {
        String newUrl = addParamsToUrl(mBaseURL + "/" + getMethodName());
        // The logged URL holds orderId and the percent-encoded answer list.
        Timber.d("SaveSurveyAnswerForOrderRequest URL: %s", newUrl);
        return newUrl;
    }

    private String addParamsToUrl(String oldUrl) {
        Map<String, String> params = getRequestParams();
        String currentResult = oldUrl;

        // For this GET request the map is never null, so both parameters are always appended and
        // encoded.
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

    public void setParameters(int orderId, String answerList) {
        this.mOrderId = orderId;
        this.mAnswerList = answerList;
    }

    @Override
    protected String getMethodName() {
        return "SaveSurveyAnswerForOrder";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", Integer.toString(mOrderId));
        // answerList arrives already formatted and is only wrapped in quotes; its content is
        // whatever the caller built.
        params.put("answerList", addQuotes(mAnswerList));

        return params;
    }
}
