/*
 * Fetches the list of security questions as an AppSecurityQuestion array. The operation takes no
 * arguments, so getRequestParams returns a new empty map on each call.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.model.AppSecurityQuestion;

import java.util.HashMap;
import java.util.Map;

public class GetSecurityQuestionsRequest extends NoQGetRequest<AppSecurityQuestion[]> {

    public GetSecurityQuestionsRequest() {
        super(AppSecurityQuestion[].class);
    }

    @Override
    protected String getMethodName() {
        return "GetSecurityQuestions";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        return new HashMap<>();
    }
}
