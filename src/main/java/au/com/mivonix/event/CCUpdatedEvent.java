/*
 * Immutable event pairing a success flag with a token reference, both fixed at construction.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.Token;

public class CCUpdatedEvent {

    public final boolean success;
    public final Token token;

    public CCUpdatedEvent(boolean success, Token token) {
        this.success = success;
        this.token = token;
    }
}
