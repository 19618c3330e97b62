package au.com.mivonix.network.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the gateway verification value of a tokenize result, given as
 * "responseCode:token"; the reply is compared with the value the gateway returned.
 */
public class CreateFZVerificationCodeRequest extends NoQGetRequest<String> {

    private String mCode;

    public CreateFZVerificationCodeRequest() {
        super(String.class);
    }

    /**
     * Takes "responseCode:token" from the tokenize result; it is sent quoted as one text value.
     */
    public void setParameters(String code) {
        this.mCode = code;
    }

    @Override
    protected String getMethodName() {
        return "CreateFZVerificationCode";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Quoted like any text value; the whole "responseCode:token" string is one parameter.
        params.put("code", addQuotes(mCode));

        return params;
    }
}
