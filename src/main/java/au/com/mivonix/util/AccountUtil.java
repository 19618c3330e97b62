/*
 * Holds the signed-in user's session and drives sign-in, auto sign-in and sign-out through the
 * event bus. On construction it reads the keep-signed-in flag and, if stored credentials exist,
 * queues an authentication request; a successful AuthenticateUserResponse is turned into a
 * LoginEvent. login either reports success at once or shows the login fragment in the fragment
 * container. onEvent(LoginEvent) closes the session attempt, stores credentials when asked to, and
 * announces LoginSuccessfulEvent; logout clears the session and posts LogoutEvent. The object
 * stays registered on the bus only between login or autoSignIn and the next LoginEvent or logout.
 */
package au.com.mivonix.util;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.event.LoginEvent;
import au.com.mivonix.event.LoginSuccessfulEvent;
import au.com.mivonix.event.LogoutEvent;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.model.AuthenticateUserResponse;
import au.com.mivonix.network.request.AuthenticateUserRequest;

import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountUtil {

    private boolean mKeepSignedIn;

    @Inject
    FragmentFactory mFragmentFactory;

    @Inject
    EventBus mBus;

    @Inject
    NoQApp mApp;

    @Inject
    ServicesManager mServicesManager;

    @Inject
    SharedPreferences mPrefs;

    @Inject
    RequestQueue mRequestQueue;

    @Inject
    AuthenticateUserRequest mRequest;

    private BaseActivity mActivity;

    public String email;
    public String userPin;
    public AuthenticateUserResponse auth;
    private boolean loggedIn;
    private Fragment mDialog;
    private FragmentManager fragmentManager;
    private int navigationMode;
    private Fragment currentFragment;
    private String autoSignEmail;
    private String autoSignPin;

    public AccountUtil() {
        NoQApp.getApplicationGraph().inject(this);
        // Must follow injection, since mPrefs is null before it; autoSignIn depends on this flag.
        mKeepSignedIn = mPrefs.getBoolean("prefs_key_keep_signed_in", false);
        autoSignIn();
    }

    public void login(BaseActivity activity) {
        // Registration uses priority 1, and the isRegistered check avoids registering twice when
        // auto sign-in already registered this object.
        if (!mBus.isRegistered(this)) mBus.register(this, 1);

        mActivity = activity;

        // When a session already exists, no LoginEvent will arrive, so the object unregisters here
        // and announces success directly.
        if (loggedIn) {
            mBus.unregister(this);
            mBus.post(new LoginSuccessfulEvent());
        } else {

            mDialog = mFragmentFactory.get(FragmentFactory.DIALOG_LOGIN);

            // The fragment manager is kept because onEvent(LoginEvent) pops the back stack with it
            // once the login fragment is showing.
            fragmentManager = activity.getSupportFragmentManager();
            currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);

            // remember the navigation mode so it can be restored after login
            navigationMode = activity.getSupportActionBar().getNavigationMode();
            activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

            // The login fragment replaces whatever is in the container; adding the transaction to
            // the back stack is what lets popBackStack later restore currentFragment's screen.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.abc_slide_in_bottom, R.anim.slide_out_left,
                            R.anim.slide_in_right, R.anim.abc_slide_out_bottom)
                    .replace(R.id.fragment_container, mDialog)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Updates both the in-memory flag and the stored one; the stored flag is what
     * onEvent(LoginEvent) and updateSignedInPin read when deciding to persist credentials.
     */
    public void keepSignedIn(boolean keepSignedIn) {
        mKeepSignedIn = keepSignedIn;
        SharedPreferences.Editor editor = mPrefs.edit().putBoolean("prefs_key_keep_signed_in", keepSignedIn);
        // the credentials are kept only while the user stays signed in
        if (!keepSignedIn) editor.remove("prefs_key_signed_in_user").remove("prefs_key_signed_in_pin");
        editor.commit();
    }

    /**
     * Runs only from the constructor. If either stored value is an empty string, nothing is sent,
     * but the object still stays registered on the bus.
     */
    private void autoSignIn() {
        if (mKeepSignedIn) {
            if (!mBus.isRegistered(this)) mBus.register(this, 1);
            autoSignEmail = mPrefs.getString("prefs_key_signed_in_user", "");
            autoSignPin = mPrefs.getString("prefs_key_signed_in_pin", "");

            if (!autoSignEmail.isEmpty() && !autoSignPin.isEmpty()) {
                mRequest.setParameters(autoSignEmail, autoSignPin);
                mRequestQueue.add(mRequest);
            }
        }
    }

    /**
     * Any AuthenticateUserResponse on the bus reaches this while registered. On success it
     * re-posts the result as a LoginEvent carrying the stored PIN, which this object also receives
     * through onEvent(LoginEvent).
     */
    public void onEvent(AuthenticateUserResponse auth) {
        if (auth.isSuccess()) {
            mPrefs.edit().putString("prefs_key_last_user", auth.getMember().getEmail()).commit();
            mBus.post(new LoginEvent(auth, autoSignPin));
        } else Timber.i("Failed to autoSignIn");

    }

    /**
     * Keeps the in-memory PIN current and rewrites the stored PIN only when keep-signed-in is on,
     * so stored credentials never reappear after keepSignedIn(false) removed them.
     */
    public void updateSignedInPin(String newPin) {
        userPin = newPin;
        if (mPrefs.getBoolean("prefs_key_keep_signed_in", false))
            mPrefs.edit().putString("prefs_key_signed_in_pin", userPin).commit();
    }

    /**
     * Requires auth to be non-null; it is called only after onEvent(LoginEvent) assigns auth.
     */
    public void debugLogUser() {
        AppMember member = auth.getMember();

        String log = "--- AccountUtil.debugLog ---";
        log += "\nUser: " + auth.getMember().getName();
        log += "\nLocal credentials: " + email;
        log += "\nMember credentials: " + member.getEmail();

        log += "\nMember Tokens: " + member.getTokens().length;
        if (auth.getMember().getTokens().length > 0) {
            for (int i = 0; i < auth.getMember().getTokens().length; i++)
                log += "\nCC[" + i + "] " + member.getTokens()[i].getCCHolder();
        }

        Timber.d(log);
    }

    /**
     * Handles every LoginEvent, whether it comes from the login fragment flow or from auto
     * sign-in, and unregisters first, so a failed attempt ends the session attempt too. mActivity
     * is set only by login, so after a pure auto sign-in the action bar and toast steps are
     * skipped.
     */
    public void onEvent(LoginEvent event) {
        mBus.unregister(this);

        if (mActivity != null) mActivity.getSupportActionBar().setNavigationMode(navigationMode);
        // the sign-in screen went on the back stack (so Back, or a refused PIN, returns to the screen
        // it covered); popping it puts that screen back
        if (mDialog != null && mDialog.isAdded()) fragmentManager.popBackStack();

        // On failure only the unregistering and back-stack pop above take effect; loggedIn stays
        // false.
        if (event.auth.isSuccess()) {
            loggedIn = true;
            email = event.auth.getMember().getEmail();
            userPin = event.getUserPin();

            // persist, only when the user chose to stay signed in
            if (mPrefs.getBoolean("prefs_key_keep_signed_in", false)) {
                mPrefs.edit().putString("prefs_key_signed_in_user", email).commit();
                mPrefs.edit().putString("prefs_key_signed_in_pin", userPin).commit();
            }

            auth = event.auth;
            // ServicesManager is notified before LoginSuccessfulEvent is posted, so subscribers to
            // that event see the services already in their logged-in state.
            mServicesManager.onLoggedIn();
            mBus.post(new LoginSuccessfulEvent());
            if (mActivity != null)
                Toast.makeText(mActivity, R.string.msg_login_successful, Toast.LENGTH_LONG)
                        .show();

            debugLogUser();
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Dispatches on the current state: a signed-in user is signed out, otherwise the login flow
     * starts in the given activity.
     */
    public void toggle(BaseActivity activity) {
        if (loggedIn) logout();
        else login(activity);
    }

    /**
     * keepSignedIn(false) also removes the stored email and PIN, so the next construction does not
     * sign the user back in automatically.
     */
    public void logout() {
        mBus.unregister(this);
        loggedIn = false;
        auth = null;
        email = null;
        userPin = null;
        keepSignedIn(false);
        if (mActivity != null)
            Toast.makeText(mApp, R.string.msg_logged_out, Toast.LENGTH_LONG).show();

        mBus.post(new LogoutEvent());
    }

    /**
     * Returns null whenever no successful LoginEvent has been handled since construction or the
     * last logout.
     */
    public AppMember getUser() {
        return (auth == null) ? null : auth.getMember();
    }
}
