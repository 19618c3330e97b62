package au.com.mivonix.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseDialogFragment;
import au.com.mivonix.event.LocationUpdatedEvent;
import au.com.mivonix.util.LocationUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Dialog that asks for a postcode and closes itself once a LocationUpdatedEvent arrives on the
 * bus.
 */
public class LocationUpdateDialog extends BaseDialogFragment {

    public static final String TAG = "dialog_location_update";

    @Inject EventBus mBus;
    @Inject LocationUtil mLocationUtil;

    private Context mContext;

    @Override protected CharSequence getTitle() { return "Update Location"; }

    /**
     * Called before the dialog is shown; onCreateDialog builds the AlertDialog and inflater from
     * this context, or from the activity when the system has made the fragment again.
     */
    public LocationUpdateDialog setContext(Context context) {
        mContext = context;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered on the update event, on cancel, or at the latest when
        // the fragment is destroyed, so each path that closes the dialog releases the subscription.
        mBus.register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mContext == null) mContext = getActivity();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View alertView = inflater.inflate(R.layout.alert_locate_me, null);
        alertBuilder.setView(alertView);

        final EditText postCode = (EditText) alertView.findViewById(R.id.edittext_post_code);

        alertView.findViewById(R.id.button_submit_postcode).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                postCode.setCursorVisible(true);
                String postcodeValue = postCode.getText().toString();
                // Only the length is checked, so any four or more characters, digits or not, are
                // passed on.
                if (postcodeValue.length() < 4) {
                    Toast.makeText(mContext, "Please enter a 4 digit postcode", Toast.LENGTH_SHORT).show();
                } else {
                    mLocationUtil.updateLocationFromAddress(postcodeValue);
                }
            }
        });

        return alertBuilder.create();
    }

    @SuppressWarnings("unused")
    public void onEvent(LocationUpdatedEvent event) {
        // Unregister before dismiss so a second LocationUpdatedEvent cannot reach a dialog that is
        // closing.
        mBus.unregister(this);
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBus.isRegistered(this)) mBus.unregister(this);
    }

}
