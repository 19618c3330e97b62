package au.com.mivonix.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Fragment that hosts a supplied Dialog.
 */
public class DialogHolderFragment extends DialogFragment {
    public static final String TAG = "dialog_holder";
    private Dialog mDialog = null;

    /**
     * Must be set before the fragment is shown; otherwise it shows nothing and goes.
     */
    public void setDialog(Dialog dialog) {
        this.mDialog = dialog;
    }

    /**
     * Returns the supplied dialog instead of building one. A holder without one (as restored after
     * a recreation) shows nothing and goes.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            setShowsDialog(false);
            dismiss();
        }
        return mDialog;
    }
}
