package au.com.mivonix.event;

import android.support.v4.app.Fragment;

/*
 * Event fired when trying to sign up but email or phone number already in use.
 */
public class AlreadySignedUpEvent {
    /**
     * Fragment to show on confirmation.
     */
    public final Fragment fragment;

    /**
     * The fragment is held by reference and may be shown once the user confirms.
     */
    public AlreadySignedUpEvent(Fragment fragment) {
        this.fragment = fragment;
    }
}
