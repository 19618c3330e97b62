/*
 * Empty dialog fragment; its only addition is the tag constant used to find it.
 */
package au.com.mivonix.ui.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Display location error dialog
 */
public class LocationErrorDialog extends DialogFragment {

    public static final String TAG = "dialog_locationerror";
}
