/*
 * Immutable event carrying one PIN string, fixed at construction.
 */
package au.com.mivonix.event;

public class PinEntryEvent {

    public final String userPin;

    public PinEntryEvent(String userPin) {
        this.userPin = userPin;
    }
}
