/*
 * Immutable event carrying one integer step id; the constants below list the expected values.
 */
package au.com.mivonix.event;

public class CreditCardFlowEvent {

    public static final int CARD_ENTERED = 331;
    public static final int EXPIRY_PROCESSED = 330;
    public static final int ERROR_MONTH = 332;
    public static final int ERROR_YEAR = 333;

    /**
     * The constructor accepts any int, not only the constants.
     */
    public final int eventId;

    public CreditCardFlowEvent(int eventId) {
        this.eventId = eventId;
    }
}
