/*
 * Event pairing an authentication response with a user PIN; the PIN is private and read only
 * through its getter.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AuthenticateUserResponse;

public class LoginEvent {

    public final AuthenticateUserResponse auth;
    private final String userPin;

    public LoginEvent(AuthenticateUserResponse auth, String userPin) {
        this.auth = auth;
        this.userPin = userPin;
    }

    public String getUserPin() {
        return userPin;
    }

}
