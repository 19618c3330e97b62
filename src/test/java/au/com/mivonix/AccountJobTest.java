/*
 * Robolectric tests that drive sign-in, sign-out, staying signed in and joining through the
 * screens, then check the account, the latest toast and keys in the default SharedPreferences.
 * Each test starts with StandIn.reset() and newProcess(). The stay-signed-in test calls
 * newProcess() again partway through, so that a later start reads the preferences the earlier one
 * wrote. The screen helpers come from the static Screens import.
 */
package au.com.mivonix;

import static au.com.mivonix.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.ui.activity.JoinNoQActivity;
import au.com.mivonix.ui.activity.SettingsActivity;
import au.com.mivonix.ui.fragment.NBHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J7 (sign in from the drawer with the PIN pad, sign out, stay signed in) and J8 (join), through the
 * drawer, LoginDialog, PinEntryDialog and the sign-up form against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @Before
    public void freshProcess() throws Exception {
        StandIn.reset();
        newProcess();
    }

    @Test
    public void signInFromTheDrawerThenSignOut() {
        HomeActivity home = start(HomeActivity.class);
        // This PIN signs in; the wrong-PIN test changes its last digit to 1235 to be refused.
        signIn(home, "sam@example.com", "1234");

        assertTrue(account().isLoggedIn());
        assertEquals("sam@example.com", account().email);
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        // not asked to stay signed in, so the PIN is not kept
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains("prefs_key_signed_in_pin"));
        // the screen the sign-in covered is back
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NBHomeFragment);

        // The drawer's sign-out item is clicked straight from the activity's views.
        home.findViewById(R.id.drawer_menu_sign_out).performClick();
        assertFalse(account().isLoggedIn());
        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
        // signing out also ends "keep me signed in", so the next start is not signed in again
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("prefs_key_keep_signed_in", true));
    }

    @Test
    public void wrongPinIsRefusedAndBackOnTheScreenItCovered() {
        HomeActivity home = start(HomeActivity.class);
        // A refused PIN must leave the activity running, with the screen the dialog covered still
        // shown.
        signIn(home, "sam@example.com", "1235");

        assertFalse(account().isLoggedIn());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_login_failed),
                ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NBHomeFragment);
    }

    @Test
    public void keepSignedInSignsInTheNextStart() throws Exception {
        // The controller is kept so that this first activity can be paused, stopped and destroyed
        // before the new process starts.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        signIn(first.get(), "alex@example.com", "4321");
        SettingsActivity settings = start(SettingsActivity.class);
        // The off button is the one showing while the setting is off; clicking it turns the
        // setting on, which the visible on button then confirms.
        settings.findViewById(R.id.off_btn).performClick(); // "keep me signed in" on
        assertTrue(settings.findViewById(R.id.on_btn).isShown());

        // a new start: the process and its graph are new, the preferences are kept
        first.pause().stop().destroy();
        newProcess();
        start(HomeActivity.class);
        // Signing in at start is not finished when start() returns, so the state is polled rather
        // than asserted at once.
        waitFor(() -> account().isLoggedIn());
        assertEquals("alex@example.com", account().email);
        assertEquals("4321", account().userPin);

        // staying signed in turned off again: the kept PIN goes
        start(SettingsActivity.class).findViewById(R.id.on_btn).performClick();
        // The prefs come from the application because no settings activity reference is kept here.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("prefs_key_signed_in_pin"));
    }

    @Test
    public void joinWithTheSignUpFormThenSignIn() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.drawer_menu_sign_in).performClick();
        // idle() lets the login dialog show before its join link is looked up.
        idle();
        home.findViewById(R.id.login_join_now).performClick();
        // Choosing to join finishes home; its controller is then destroyed before the join screen
        // is built from the started intent.
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
        Intent join = shadowOf(home).getNextStartedActivity(); // the latest: over the relaunched home
        assertEquals(JoinNoQActivity.class.getName(), join.getComponent().getClassName());
        ActivityController<JoinNoQActivity> joining = Robolectric.buildActivity(JoinNoQActivity.class, join).setup();
        joining.get().findViewById(R.id.sign_up_dob).performClick();
        idle();
        // recreate() rebuilds the activity as a rotation would, so finding the picker by tag in
        // the shown fragment's child manager checks that the open dialog survives.
        JoinNoQActivity activity = joining.recreate().get(); // turned with the date picker open
        DialogFragment picker = (DialogFragment) shown(activity).getChildFragmentManager().findFragmentByTag("datePicker");
        ((DatePickerDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing the picker's positive button must fill the date box.
        assertFalse(text(activity, R.id.sign_up_dob).isEmpty());

        type(activity, R.id.sign_up_name, "Jo Citizen");
        activity.findViewById(R.id.sign_up_btn).performClick();
        // A name alone is refused with the fields-missing toast.
        assertEquals(activity.getString(R.string.msg_sign_up_fields_missing), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.sign_up_email, "jo@example.com");
        type(activity, R.id.sign_up_pin, "2468");
        type(activity, R.id.sign_up_security_answer, "Dubbo");
        activity.findViewById(R.id.sign_up_security_question).performClick();
        // The question list shows later, so this waits until the latest dialog is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog questions = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second question; its text is then expected in the question box.
        shadowOf(questions).clickOnItem(1);
        assertEquals("In which city were you born?", text(activity, R.id.sign_up_security_question));
        activity.findViewById(R.id.sign_up_btn).performClick();
        // A successful sign-up finishes the join activity.
        waitFor(activity::isFinishing);
        assertEquals("Sign up successful", ShadowToast.getTextOfLatestToast());

        // Signing in with the email and PIN chosen at sign-up shows that the new member was
        // stored.
        signIn(start(HomeActivity.class), "jo@example.com", "2468");
        assertTrue(account().isLoggedIn());
        assertEquals("Jo Citizen", account().getUser().getName());
    }
}
