package au.com.mivonix.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import au.com.mivonix.ui.NoQActionBar;

import javax.inject.Inject;

/**
 * Dialog fragment injected from the activity graph in onCreate, before the subclass's own onCreate
 * body and before its dialog is built. The title goes on the dialog when it is shown as one; when
 * the fragment is embedded in a container it has no dialog, and the title goes on the action bar.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Inject
    NoQActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after the dialog is built, so getDialog() is set when shown as a
        // dialog and null when embedded.
        if (getDialog() != null) getDialog().setTitle(getTitle());
        else actionBar.setTitle(getTitle());
    }

    /**
     * Read in onActivityCreated, after injection.
     */
    protected abstract CharSequence getTitle();
}
