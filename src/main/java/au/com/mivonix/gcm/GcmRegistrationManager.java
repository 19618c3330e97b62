package au.com.mivonix.gcm;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.module.annotation.AppVersion;
import au.com.mivonix.module.annotation.GCMToken;
import au.com.mivonix.ui.dialog.DialogHolderFragment;
import au.com.mivonix.util.prefs.IntPreference;
import au.com.mivonix.util.prefs.StringPreference;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.ObjectGraph;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Manages Google Cloud Messaging and device registration process.
 */
public class GcmRegistrationManager {

    /**
     * Preferences are filled by injection in the constructor, before any method runs.
     */
    @Inject
    @GCMToken
    StringPreference gcmTokenPref;
    @Inject
    @AppVersion
    IntPreference appVersionPref;

    /**
     * Sender ID handed to gcm.register; registration depends on this value.
     */
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    private BaseActivity mActivity;

    private DialogHolderFragment mDialogHolder;

    private GoogleCloudMessaging gcm;
    private String regid;

    /**
     * Injection must run here, or the preference fields would stay null.
     */
    public GcmRegistrationManager() {
        NoQApp.getApplicationGraph().inject(this);
    }

    /**
     * Registers the device with Google Cloud Messaging.
     *
     * @param activity - Activity whose graph provides the dialog holder
     */
    public void register(BaseActivity activity) {
        // The activity must be set before the availability check, because that check uses it as
        // the context.
        this.mActivity = activity;

        ObjectGraph activityGraph = activity.getActivityGraph();

        this.mActivity = activity;
        final FragmentManager fragmentManager = activityGraph.get(FragmentManager.class);
        // The dialog holder must exist before the check, since a failed check puts its error
        // dialog there.
        this.mDialogHolder = activityGraph.get(DialogHolderFragment.class);

        // A failed check has already placed any error dialog in the holder, so it is shown now.
        if (!checkGoogleServiceAvailable()) {
            mDialogHolder.show(fragmentManager, "GOOGLE_ERROR");
        } else if (checkGoogleServiceAvailable()) {
            gcm = GoogleCloudMessaging.getInstance(mActivity);
            regid = getRegistrationId();

            // An empty id means no stored token or a changed app version, so registration starts
            // over.
            if (regid.isEmpty()) {
                registerInBackground();
            }
        } else {
            Timber.e("No valid Google Play Services APK found.");
        }
    }

    /**
     * Returns true only on SUCCESS; otherwise it stores the resolution dialog, if one exists, and
     * returns false.
     */
    private boolean checkGoogleServiceAvailable() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
        if (resultCode == ConnectionResult.SUCCESS) {
            Timber.i(mActivity.getResources().getString(R.string.google_play_services_available));
            return true;
        } else {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, mActivity, 0);
            if (dialog != null) {
                mDialogHolder.setDialog(dialog);
            }
        }
        return false;
    }

    /**
     * Registration Id is stored on preferences; an empty result means a new
     * registration is needed.
     *
     * @return - Registration Id
     */
    private String getRegistrationId() {
        // The stored token is expected to be non-null; an empty one means no registration yet.
        String registrationId = gcmTokenPref.get();
        if (registrationId.isEmpty()) {
            Timber.d("Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = appVersionPref.get();
        // Compared with the version saved beside the token; any difference invalidates it.
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            Timber.e("App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Will register the device in background using an
     * {@link android.os.AsyncTask}.
     */
    private void registerInBackground() {
        // Registration does network I/O, so it runs off the main thread; the result is only
        // logged.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg;
                try {
                    // gcm may still be null if this runs without going through register.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(mActivity);
                    }
                    // On IOException nothing is stored, so the next register call tries again.
                    regid = gcm.register(GCM_SENDER_ID);
                    msg = "Device registered";

                    // Store the registration ID
                    storeRegistrationId(regid);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                Timber.i(msg);
            }
        }.execute(null, null, null);
    }

    /**
     * @return - Application's version code from the {@code PackageManager}.
     */
    private int getAppVersion() {
        Context context = mActivity;
        try {
            // Flags 0 asks only for basic package info, which holds versionCode.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Will store the regId and the current app version in the injected preferences.
     *
     * @param regId - Registration id
     */
    private void storeRegistrationId(String regId) {
        final int appVersion = getAppVersion();
        Timber.i("Saving regId on app version: %d", appVersion);

        // Token and version are saved together, so getRegistrationId can tell later when the token
        // is stale.
        gcmTokenPref.set(regId);
        appVersionPref.set(appVersion);
    }
}
