/*
 * Adapts the GET base to POST with a JSON body. The subclass hands over one object through
 * getPostObject, and getBody serialises it with that object's own toJson. The query string stays
 * empty, so all data travels in the body.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.MatchCoupon;
import au.com.mivonix.model.RequestOrder;
import au.com.mivonix.util.Mapper;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public abstract class NoQPostRequest<T> extends NoQGetRequest<T> {
    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = "application/json";

    public NoQPostRequest(Class<T> responseType) {
        super(Method.POST, responseType);
    }
    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // Matches the exact runtime class, so subclasses of RequestOrder or MatchCoupon are
            // not serialised; getPostObject must not return null here, since getClass is called on
            // it.
            if(getPostObject().getClass().equals(RequestOrder.class)) {
                RequestOrder theOrder = (RequestOrder) getPostObject();

                return theOrder.toJson().getBytes(PROTOCOL_CHARSET);
            } else if(getPostObject().getClass().equals(MatchCoupon.class)) {
                MatchCoupon theCoupon = (MatchCoupon) getPostObject();

                return theCoupon.toJson().getBytes(PROTOCOL_CHARSET);
            }
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    Mapper.string(getPostObject()), PROTOCOL_CHARSET);
        }

        // Any other object, or an encoding failure, leaves the body null, and Volley then writes
        // no body.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // The base already skips parameters for POST; the empty map keeps URL building uniform.
        return Collections.emptyMap();
    }

    protected abstract Object getPostObject();
}
