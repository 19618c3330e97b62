/*
 * Immutable event pairing a member with an int source; the constants name credit card, address and
 * PIN sources, but the constructor checks nothing.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppMember;

public class UpdateAccountEvent {

    public static final int CREDIT_CARD = 900;
    public static final int ADDRESS = 901;
    public static final int PIN = 902;

    public final AppMember user;
    public final int source;

    public UpdateAccountEvent(AppMember mUser, int source) {
        user = mUser;
        this.source = source;
    }
}
