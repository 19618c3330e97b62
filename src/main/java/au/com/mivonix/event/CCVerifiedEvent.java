/*
 * Immutable event pairing a verified flag with a token reference, both fixed at construction.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.Token;

public class CCVerifiedEvent {

    public final boolean verified;
    public final Token token;

    public CCVerifiedEvent(boolean verified, Token token) {
        this.verified = verified;
        this.token = token;
    }
}
