/*
 * Immutable tokenization result built through one of two constructors: a success form with
 * response code, verification code and token, or a failure form with an error list.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.Token;

import java.util.List;

public class FZTokenizedEvent {

    public final int responseCode;
    public final Token token;
    public final boolean success;
    public final List<String> errors;
    public final String verificationCode;

    /**
     * This form always sets success to true and leaves errors null.
     */
    public FZTokenizedEvent(int responseCode, String verificationCode, Token token) {
        this.responseCode = responseCode;
        this.token = token;
        this.verificationCode = verificationCode;
        this.errors = null;
        this.success = true;
    }

    /**
     * Success comes from the caller; the response code is 0, and token and verification code are
     * null.
     */
    public FZTokenizedEvent(boolean success, List<String> errors) {
        this.success = success;
        this.errors = errors;
        this.responseCode = 0;
        this.token = null;
        this.verificationCode = null;
    }
}
