/*
 * Event holding a new PIN string, exposed only through its getter.
 */
package au.com.mivonix.event;

public class UserPinChangedEvent {

    private String newPin;

    public UserPinChangedEvent(String pin) {
        newPin = pin;
    }

    public String getPin() {
        return newPin;
    }
}
