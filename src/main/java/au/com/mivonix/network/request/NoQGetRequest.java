/*
 * Base for the app's web-service calls. Subclasses name an endpoint and supply query parameters,
 * and this class turns them into a URL, adds Basic authorisation headers and parses the body with
 * Mapper into the response type. Results and errors are posted on the default EventBus. Volley
 * calls getUrl, getHeaders, parseNetworkResponse and then deliverResponse or deliverError, so
 * subclass fields must be set before queueing. POST subclasses reuse all of this but skip the
 * query string.
 */
package au.com.mivonix.network.request;

import android.net.Uri;
import android.util.Base64;

import au.com.mivonix.base.Server;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.util.Mapper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class NoQGetRequest<T> extends Request<T> {
    /**
     * Endpoint URLs are formed as this base, a slash, then getMethodName().
     */
    protected String mBaseURL = Server.local("https://www.service.example/WebServices/iPhoneService.asmx");
    /**
     * Class handed to Mapper when parsing; it must match T, including array classes such as
     * AppOrder[].class.
     */
    private final Class<T> responseType;
    private final int REQUEST_TIMEOUT = 5000;
    private final int REQUEST_RETRIES = 2;
    private final float REQUEST_BACKOFF = 2.0f;

    public NoQGetRequest(Class<T> responseType) {
        // The URL is null here because getUrl is overridden and builds it on demand; no error
        // listener is needed since deliverError is overridden.
        super(Method.GET, null, null);
        this.responseType = responseType;
        // With a 5000 ms timeout, 2 retries and backoff 2.0, Volley's DefaultRetryPolicy allows
        // 5000, then 15000, then 45000 ms per attempt.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT, REQUEST_RETRIES, REQUEST_BACKOFF));
    }

    public NoQGetRequest(int method, Class<T> responseType) {
        // Sets no retry policy, so requests built this way keep Volley's default unless the
        // subclass sets one.
        super(method, null, null);
        this.responseType = responseType;
    }

    @Override
    public String getUrl() {
        // Rebuilt on every call from the subclass's current fields.
        String newUrl = addParamsToUrl(mBaseURL + "/" + getMethodName());
        // Query parameters may carry user credentials, so only the endpoint is logged
        Timber.d("Http Get URL: %s", mBaseURL + "/" + getMethodName());

        return newUrl;
    }

    /**
     * The default name is the simple class name cut at the first "Request".
     * RemoveUserAccountRequest finds it at index 17 and yields RemoveUserAccount. A name that
     * starts with Request, such as RequestOrderRequest, finds it at index 0 and is kept whole, as
     * is a name without it. An anonymous subclass has an empty simple name and yields an empty
     * string.
     */
    protected String getMethodName() {
        String className = this.getClass().getSimpleName();

        int requestIndex = className.indexOf("Request");

        if(requestIndex > 0) {
            className = className.substring(0, requestIndex);
        }

        return className;
    }

    protected abstract Map<String, String> getRequestParams();

    private String addParamsToUrl(String oldUrl) {
        Map<String, String> params = getRequestParams();
        String currentResult = oldUrl;

        // A POST request or a null map skips the query string. Otherwise each entry is appended
        // and percent-encoded by Uri.Builder, so a quoted "abc" becomes %22abc%22. Parameter order
        // follows the map's iteration order, which a HashMap does not fix.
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

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Mapper throws IOException when the body does not fit responseType; the body is then
            // inspected as a service error instead.
            T parsedResponse = Mapper.objectOrThrow(networkResponse.data,
                    responseType);

            return Response.success(parsedResponse,
                    HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (IOException totallyForgivableError) {
            try {
                // Decoded with the platform default charset.
                JSONObject obj = new JSONObject(new String(networkResponse.data));

                // Only a "d" object holding errorMessage yields that message as the error; a "d"
                // object without it falls through to Unknown error.
                if (obj.getJSONObject("d").has("errorMessage")) {
                    return Response.error(new VolleyError(obj.getJSONObject("d").getString("errorMessage")));
                }
            } catch (JSONException e) {
                e.printStackTrace();

                // A body that is not JSON, or has no "d" object, is reported as a ParseError
                // carrying the original mapping failure.
                return Response.error(new ParseError(totallyForgivableError));
            }

            return Response.error(new VolleyError("Unknown error"));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        String creds = "API_USERNAME" + ":" + "API_PASSWORD";
        String auth = "Basic "
                + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        headers.put("Content-Type", "application/json");

        return headers;
    }

    protected String addQuotes(String parameter) {
        // A null parameter becomes the quoted text null.
        return "\"" + parameter + "\"";
    }

    @Override
    protected void deliverResponse(T response) {
        // A null parse result becomes an ErrorEvent; anything else is posted as the bare response
        // object, so subscribers match on its type.
        if(response == null) {
            EventBus.getDefault().post(new ErrorEvent(new VolleyError("Response was null")));
        } else {
            EventBus.getDefault().post(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Logs the message if there is one, else the raw body of the failed response, and in every
        // case then posts an ErrorEvent.
        if (error.getMessage() != null) {
            Timber.e(error.getMessage());
        } else if (error.networkResponse != null) {
            Timber.e("%s", new String(error.networkResponse.data));
        }

        EventBus.getDefault().post(new ErrorEvent(error));
    }
}
