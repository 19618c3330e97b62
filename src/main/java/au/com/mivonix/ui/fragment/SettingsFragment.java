/*
 * Shows a settings screen where the user picks a search radius and a result count from
 * single-choice dialogs, and can turn keep-signed-in on or off. The injected fields are filled by
 * the generated adapter before use. onCreateView wires the row clicks and caches the widgets.
 * onResume then calls updateDisplayState and showValues, which read SharedPreferences back through
 * getCheckedItem. A dialog choice commits the chosen value string and calls showValues again, so
 * the labels follow every change.
 */
package au.com.mivonix.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.mivonix.R;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.AccountSettingsEvent;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.util.AccountUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsFragment extends OldBaseFragment implements View.OnClickListener {
    /**
     * The ForActivity-qualified Context is the one preferenceSelector hands to
     * AlertDialog.Builder.
     */
    @ForActivity
    @Inject
    Context mContext;

    @Inject
    Resources mResources;

    @Inject
    SharedPreferences mPrefs;

    @Inject
    AccountUtil mAccountUtil;

    @Inject
    EventBus mBus;

    /**
     * These widget references are set only in onCreateView; showValues and updateDisplayState
     * dereference them, so both depend on the view having been created first.
     */
    private TextView mSearchRadius;

    private TextView mSearchResults;

    private LinearLayout mAccountLayout;

    private ImageView mSignedInOn;

    private ImageView mSignedInOff;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        assert rootView != null;

        // All four rows share this fragment as listener, and onClick below tells them apart by
        // view id.
        rootView.findViewById(R.id.settings_layout_search_radius).setOnClickListener(this);
        rootView.findViewById(R.id.settings_layout_search_results).setOnClickListener(this);
        rootView.findViewById(R.id.settings_layout_contact).setOnClickListener(this);
        rootView.findViewById(R.id.settings_account_settings).setOnClickListener(this);
        // Set version label
        ((TextView) rootView.findViewById(R.id.settings_app_version)).setText("1.9");
        mSearchRadius = ((TextView) rootView.findViewById(R.id.settings_search_radius_value));
        mSearchResults = ((TextView) rootView.findViewById(R.id.settings_search_results_value));
        mAccountLayout = (LinearLayout) rootView.findViewById(R.id.settings_category_account_settings);
        mSignedInOn = (ImageView) rootView.findViewById(R.id.on_btn);
        mSignedInOff = (ImageView) rootView.findViewById(R.id.off_btn);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // A click from an id not listed matches no case and does nothing.
        switch (view.getId()) {
            case R.id.settings_account_settings:
                // Account settings are not opened here; the fragment only posts an event on the
                // injected bus.
                mBus.post(new AccountSettingsEvent());
                break;
            case R.id.settings_layout_search_radius:
                onSearchRadiusClicked();
                break;
            case R.id.settings_layout_search_results:
                onSearchResultsClicked();
                break;
            case R.id.settings_layout_contact:
                sendEmail();
                break;
        }
    }

    /**
     * Builds a send intent with recipient, subject and body, and wraps it in a chooser so the user
     * picks the mail app.
     */
    private void sendEmail() {
        Timber.d("Launching Contact NoQ");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        intent.putExtra(Intent.EXTRA_TEXT, "Text");
        startActivity(Intent.createChooser(intent, "Send mail..."));

    }

    private void onSearchRadiusClicked() {
        preferenceSelector(0);
    }

    private void onSearchResultsClicked() {
        preferenceSelector(1);
    }


    /**
     * Option 0 configures the radius dialog and any other value the results dialog. Each dialog
     * lists the entries array but stores the string at the same index of the matching values
     * array, so the two arrays must be parallel. Tapping row 2 stores values[2].
     */
    private void preferenceSelector(int option) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (option == 0) {
            builder.setTitle("Search radius (kms)");
            builder.setSingleChoiceItems(R.array.prefs_search_radius_entries, getCheckedItem(option), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String[] values = mResources.getStringArray(R.array.prefs_search_radius_values);
                    // commit writes synchronously, so showValues on the next line reads the new
                    // value back.
                    mPrefs.edit().putString("prefs_key_search_radius", values[which]).commit();
                    showValues();
                }
            });
        } else {
            builder.setTitle("Results returned");
            builder.setSingleChoiceItems(R.array.prefs_search_results_entries, getCheckedItem(option), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String[] values = getResources().getStringArray(R.array.prefs_search_results_values);
                    // The results choice is stored under its own key, which getCheckedItem case 1
                    // reads.
                    mPrefs.edit().putString("prefs_key_max_stores", values[which]).commit();
                    showValues();
                }
            });
        }
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Maps a stored preference string back to its index in the values array. A match returns that
     * index at once. An empty or absent preference returns a default: the last index for radius, 0
     * for results. A stored string that matches no entry, or a selection other than 0 or 1, gives
     * -1. With values {"5","10","20"}, a stored "10" returns 1, and nothing stored returns 2 for
     * radius.
     */
    private int getCheckedItem(int selection) {
        int defaultValue = -1;
        switch (selection) {
            case 0:
                String[] values = mResources.getStringArray(R.array.prefs_search_radius_values);
                String value = mPrefs.getString("prefs_key_search_radius", "");
                if (value.equals("")) {
                    // No saved radius: preselect the last entry
                    defaultValue = values.length - 1;
                } else {
                    for (int i = 0; i < values.length; i++) {
                        if (values[i].equals(value)) {
                            return i;
                        }
                    }
                }
                break;
            case 1:
                values = getResources().getStringArray(R.array.prefs_search_results_values);
                value = mPrefs.getString("prefs_key_max_stores", "");
                if (value.equals("")) {
                    // No saved result count: preselect the first entry
                    defaultValue = 0;
                } else {
                    for (int i = 0; i < values.length; i++) {
                        if (values[i].equals(value)) {
                            return i;
                        }
                    }
                }
                break;
        }

        // Only reached with the default or -1; setSingleChoiceItems takes -1 as no checked row.
        return defaultValue;
    }

    /**
     * Shows the stored radius and result count as the entries their dialogs check.
     */
    private void showValues() {
        // Both labels come from the entries arrays at the indexes getCheckedItem returns, so the
        // text matches the row each dialog would check; -1 becomes an empty label instead of an
        // out-of-range index.
        int radius = getCheckedItem(0), results = getCheckedItem(1);
        mSearchRadius.setText(radius < 0 ? "" : mResources.getStringArray(R.array.prefs_search_radius_entries)[radius]);
        mSearchResults.setText(results < 0 ? "" : mResources.getStringArray(R.array.prefs_search_results_entries)[results]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so the account section and the labels reflect the stored
        // preferences each time the screen returns.
        updateDisplayState();
        showValues();
    }

    private void updateDisplayState() {
        // The account section and its toggle appear only for a logged-in user; otherwise the
        // section is hidden and no listeners are set.
        if (mAccountUtil.isLoggedIn()) {
            mAccountLayout.setVisibility(View.VISIBLE);
            // One editor is shared by both toggle listeners; each click writes the setting with the
            // credentials that it keeps (on) or removes (off), and commits them together.
            final SharedPreferences.Editor preferencesEditor = mPrefs.edit();
            // The on image stands for keep-signed-in enabled; clicking it switches the images,
            // stores false and removes the saved pin and user in one commit.
            mSignedInOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignedInOn.setVisibility(View.GONE);
                    mSignedInOff.setVisibility(View.VISIBLE);
                    preferencesEditor.putBoolean("prefs_key_keep_signed_in", false);
                    preferencesEditor.remove("prefs_key_signed_in_pin");
                    preferencesEditor.remove("prefs_key_signed_in_user");
                    preferencesEditor.commit();
                }
            });
            // The off image enables keep-signed-in; clicking it stores true together with the
            // current pin and email from mAccountUtil.
            mSignedInOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignedInOff.setVisibility(View.GONE);
                    mSignedInOn.setVisibility(View.VISIBLE);
                    preferencesEditor.putBoolean("prefs_key_keep_signed_in", true);
                    preferencesEditor.putString("prefs_key_signed_in_pin", mAccountUtil.userPin);
                    preferencesEditor.putString("prefs_key_signed_in_user", mAccountUtil.email);
                    preferencesEditor.commit();
                }
            });
            // performClick runs the off listener at once. So when the preference is already true,
            // this both shows the on image and rewrites the saved pin and user from mAccountUtil's
            // current values. Listeners set on an earlier resume are replaced by these.
            if (mPrefs.getBoolean("prefs_key_keep_signed_in", false)) {
                Timber.i("Keep signed in prefs set. Changing button state");
                mSignedInOff.performClick();
            }
        } else {
            mAccountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public CharSequence getActionBarTitle() {
        // The title comes from the injected Resources, so it is only available after injection.
        return mResources.getString(R.string.title_settings);
    }
}
