/*
 * Immutable event carrying whether an account removal attempt succeeded.
 */
package au.com.mivonix.event;

public class AccountRemovedEvent {

    public final boolean success;

    public AccountRemovedEvent(boolean success) {
        this.success = success;
    }
}
