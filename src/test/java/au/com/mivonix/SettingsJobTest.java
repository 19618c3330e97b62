/*
 * Runs SettingsActivity under Robolectric, each test starting from a reset StandIn and newProcess.
 * The first test picks a search radius and result count through the settings dialogs and checks
 * that FindStoresRequest, built from the same shared preferences, carries them in its URL; it then
 * checks back navigation and recreation. The second edits account details, sets and deletes the
 * address and deletes the account, after which the old sign-in fails. The third walks the PIN
 * change through a wrong current PIN and a mismatched new PIN. The signedIn helper signs in on a
 * first settings screen and returns the screen started after it.
 */
package au.com.mivonix;

import static au.com.mivonix.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import au.com.mivonix.network.request.FindStoresRequest;
import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.SettingsActivity;
import au.com.mivonix.ui.fragment.ChangePinFragment;
import au.com.mivonix.ui.fragment.NBAccountDetailsFragment;
import au.com.mivonix.ui.fragment.SettingsFragment;
import au.com.mivonix.ui.fragment.UpdateAddressFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J12 (settings: search radius and result count, app version) and J13 (account details, address,
 * PIN, deleting the account), from SettingsActivity against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /**
     * Tests sign in, change or delete accounts and write preferences, so StandIn.reset and
     * newProcess run before each one to keep the results independent of test order.
     */
    @Before
    public void freshProcess() throws Exception {
        StandIn.reset();
        newProcess();
    }

    @Test
    public void radiusAndCountChosenInTheSettingsGoIntoTheStoreSearch() {
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals("1.9", text(settings, R.id.settings_app_version));
        // No one is signed in yet, so the account settings group is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.settings_category_account_settings).getVisibility());
        assertEquals("5 km", text(settings, R.id.settings_search_radius_value)); // the defaults
        assertEquals("50 stores", text(settings, R.id.settings_search_results_value));

        // Item 1 of the radius list gives 2 km and item 2 of the results list gives 10 stores, as
        // the assertions below read back.
        choose(settings, R.id.settings_layout_search_radius, 1);
        choose(settings, R.id.settings_layout_search_results, 2);
        assertEquals("2 km", text(settings, R.id.settings_search_radius_value));
        assertEquals("10 stores", text(settings, R.id.settings_search_results_value));
        Location sydney = new Location("gps");
        sydney.setLatitude(-33.8688);
        sydney.setLongitude(151.2093);
        // The request reads the same default shared preferences the dialogs wrote; the URL is
        // decoded so the JSON quotes in it can be matched.
        String url = Uri.decode(new FindStoresRequest(sydney, PreferenceManager.getDefaultSharedPreferences(settings)).getUrl());
        // The radius is sent in metres, 2 × 1000 = 2000; the URL is the failure message, so a
        // mismatch shows what was sent.
        assertTrue(url, url.contains("\"Distance\":2000") && url.contains("maxCount=10"));

        // Back from the settings' first screen leaves them, no empty screen in between
        settings.onBackPressed();
        assertTrue(settings.isFinishing());

        // turned, the settings keep their one home screen
        SettingsActivity turned = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        // Exactly one fragment may sit in fragment_container after recreate; a count of 2 would
        // mean the home screen was added again on top of the restored one. Null entries are
        // skipped because getFragments can hold them.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment != null && fragment.getId() == R.id.fragment_container).count());
    }

    @Test
    public void accountDetailsAddressAndDeletingTheAccount() {
        SettingsActivity settings = signedIn("sam@example.com", "1234");
        // Opens the account details; idle() lets the fragment transaction run before shown() is
        // checked.
        settings.findViewById(R.id.settings_account_settings).performClick();
        idle();
        assertTrue(shown(settings) instanceof NBAccountDetailsFragment);
        type(settings, R.id.account_name, "Sam Q Citizen");
        type(settings, R.id.account_mobile, "0411 222 333");
        settings.findViewById(R.id.account_pin).performClick(); // saves the edits first, the click is dropped
        // Waits until the dialog shown while the edits are saved has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the reply
        assertEquals("Sam Q Citizen", account().getUser().getName());
        // The PIN click that started the save did not open the PIN screen.
        assertTrue(shown(settings) instanceof NBAccountDetailsFragment);

        settings.findViewById(R.id.account_address).performClick();
        idle();
        assertTrue(shown(settings) instanceof UpdateAddressFragment);
        // An empty street is refused with a toast and the address screen stays.
        type(settings, R.id.address_street, "");
        settings.findViewById(R.id.btn_address_update).performClick();
        assertEquals(settings.getString(R.string.msg_address_fields_missing), ShadowToast.getTextOfLatestToast());
        type(settings, R.id.address_street, "5 Oxford St");
        type(settings, R.id.address_city, "Paddington");
        settings.findViewById(R.id.btn_address_update).performClick();
        waitFor(() -> shown(settings) instanceof NBAccountDetailsFragment);
        // Only street and city were typed; NSW and 2010 come from what the address form already
        // held, and the parts are joined with " , ".
        assertEquals("5 Oxford St , Paddington , NSW , 2010", text(settings, R.id.account_address));
        settings.findViewById(R.id.account_address).performClick();
        idle();
        // Deleting clears the street address on the account, and the details then show the
        // none_provided text.
        settings.findViewById(R.id.btn_address_delete).performClick();
        waitFor(() -> shown(settings) instanceof NBAccountDetailsFragment);
        assertNull(account().getUser().getStreetAddress());
        assertEquals(settings.getString(R.string.none_provided), text(settings, R.id.account_address));

        settings.findViewById(R.id.account_btn_delete_account).performClick();
        waitFor(settings::isFinishing);
        assertFalse(account().isLoggedIn());
        // A new screen is started for the sign-in, and the deleted credentials are refused with
        // msg_login_failed.
        SettingsActivity again = start(SettingsActivity.class);
        signIn(again, "sam@example.com", "1234");
        assertFalse(account().isLoggedIn());
        assertEquals(again.getString(R.string.msg_login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingThePinTakesTheCurrentThenTheNewOneTwice() {
        SettingsActivity settings = signedIn("alex@example.com", "4321");
        settings.findViewById(R.id.settings_account_settings).performClick();
        idle();
        // Opens ChangePinFragment, kept in change so its removal can be awaited at the end.
        settings.findViewById(R.id.account_pin).performClick();
        idle();
        ChangePinFragment change = (ChangePinFragment) shown(settings);
        assertEquals("Change PIN", ((TextView) settings.findViewById(R.id.action_bar_title)).getText().toString());

        pad(settings, "9999"); // not the current PIN: refused, asked again
        // A wrong current PIN changes the prompt to current_pin_incorrect and shows the
        // incorrect-PIN label.
        assertEquals(settings.getString(R.string.current_pin_incorrect), text(settings, R.id.textview_pin_entry_prompt));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.textview_incorrect_pin).getVisibility());
        pad(settings, "4321");
        assertEquals(settings.getString(R.string.enter_new_pin), text(settings, R.id.textview_pin_entry_prompt));
        pad(settings, "5678");
        pad(settings, "5679"); // no match: back to the new PIN
        assertEquals(settings.getString(R.string.enter_pin_again), text(settings, R.id.textview_pin_entry_prompt));
        // After the mismatch the prompt is enter_pin_again; this 5678 moves on to confirm_new_pin,
        // and a matching 5678 then ends the change.
        pad(settings, "5678");
        assertEquals(settings.getString(R.string.confirm_new_pin), text(settings, R.id.textview_pin_entry_prompt));
        pad(settings, "5678");
        // The fragment is removed once the change is saved; only then is the stored PIN checked.
        waitFor(() -> !change.isAdded());
        assertEquals("5678", account().userPin);

        // Signing out lets the next sign-ins test the stored PIN: the old 4321 is refused and the
        // new 5678 accepted, each on a newly started screen.
        account().logout();
        idle();
        signIn(start(SettingsActivity.class), "alex@example.com", "4321");
        assertFalse(account().isLoggedIn());
        signIn(start(SettingsActivity.class), "alex@example.com", "5678");
        assertTrue(account().isLoggedIn());
    }

    /** Signs in from the settings' drawer; the settings start again (one screen, not a second one on top). */
    private static SettingsActivity signedIn(String email, String pin) {
        // The controller is kept so the first screen can be taken through pause, stop and destroy
        // after sign-in finishes it.
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = first.get();
        signIn(settings, email, pin);
        assertTrue(account().isLoggedIn());
        assertTrue(settings.isFinishing());
        first.pause().stop().destroy();
        // Sign-in starts SettingsActivity again; the recorded intent builds the next screen, so
        // any extras it carries arrive.
        Intent again = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), again.getComponent().getClassName());
        SettingsActivity next = Robolectric.buildActivity(SettingsActivity.class, again).setup().get();
        idle();
        // The returned screen must start on SettingsFragment.
        assertTrue(shown(next) instanceof SettingsFragment);
        return next;
    }

    private static void pad(Activity activity, String pin) {
        // digit() maps each character to the id of its keypad button; each click enters one digit,
        // so a four-character PIN is four clicks.
        for (char digit : pin.toCharArray()) activity.findViewById(digit(activity, digit)).performClick();
    }

    private static void choose(Activity activity, int row, int item) {
        // The click opens a list dialog; clickOnItem goes to whichever dialog ShadowDialog
        // recorded last, so that dialog must be this one.
        activity.findViewById(row).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }
}
