/*
 * Robolectric tests of the payment card screens, of the card number and expiry watchers, and of
 * push registration at start. Card flows go through SettingsActivity and check the shown fragment,
 * texts and the account's tokens. Watcher events are collected by a Seen listener registered on
 * the default EventBus. keys() types a field one character at a time so that the watchers react as
 * they would to typing. Each test starts with StandIn.reset() and newProcess().
 */
package au.com.mivonix;

import static au.com.mivonix.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import au.com.mivonix.event.CCProviderEvent;
import au.com.mivonix.event.CreditCardFlowEvent;
import au.com.mivonix.event.UpdateAccountEvent;
import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.ui.activity.SettingsActivity;
import au.com.mivonix.ui.fragment.CreditCardDetailsFragment;
import au.com.mivonix.ui.fragment.FZCreditCardFragment;
import au.com.mivonix.ui.fragment.NBAccountDetailsFragment;
import au.com.mivonix.ui.widget.FourDigitCardFormatWatcher;
import au.com.mivonix.ui.widget.MMYYDateFormatWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * J14 (payment card: add through the gateway and the verification, view, replace, delete) and J15
 * (push registration at start), against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobTest {

    @Before
    public void freshProcess() throws Exception {
        StandIn.reset();
        newProcess();
    }

    @Test
    public void cardIsAddedReplacedAndDeletedFromTheAccount() {
        // Signing in happens on a first settings screen, which is destroyed before a second one
        // opens, signed in, to reach the account.
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        enterLogin(first.get(), "sam@example.com", "1234");
        waitFor(() -> account().isLoggedIn());
        first.pause().stop().destroy();
        SettingsActivity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.settings_account_settings).performClick();
        idle();
        settings.findViewById(R.id.account_credit_card).performClick();
        idle();
        // The expiry "1229" is typed key by key and becomes "12/29", which the card details later
        // show as 12/2029.
        enterCard(settings, "4111111111111111", "1229", "123");
        waitFor(() -> shown(settings) instanceof NBAccountDetailsFragment);
        assertEquals("Card ending in 1111", text(settings, R.id.account_credit_card));
        assertEquals(settings.getString(R.string.msg_card_updated), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.account_credit_card).performClick();
        idle();
        assertEquals("12/2029", text(settings, R.id.card_expiry));
        settings.findViewById(R.id.btn_replace).performClick();
        waitFor(() -> shown(settings) instanceof FZCreditCardFragment);
        // Replace removes the account's tokens before the entry screen opens.
        assertEquals(0, account().getUser().getTokens().length);
        settings.onBackPressed(); // the card screen again, with no card now
        idle();
        assertEquals(settings.getString(R.string.account_no_credit_card), text(settings, R.id.card_number));
        EventBus.getDefault().post(new UpdateAccountEvent(null, UpdateAccountEvent.CREDIT_CARD)); // the entry again, as Replace opens it
        idle();
        EditText expiry = settings.findViewById(R.id.credit_card_expiry);
        // delete(3, 5) on "06/30" removes "30" and leaves "06/", yet enterCard still finds the
        // save button enabled, so the gateway is the one that refuses it.
        enterCard(settings, "5555555555554444", "0630", "456", () -> expiry.getText().delete(3, 5));
        // the year cut back after the code was in: the gateway refuses it, and it is saved once whole again
        waitFor(() -> "Expiry date is invalid".equals(ShadowToast.getTextOfLatestToast()));
        // keys() clears the field first, so "0630" makes "06/30" again.
        keys(expiry, "0630");
        settings.findViewById(R.id.btn_card_save).performClick();
        waitFor(() -> shown(settings) instanceof CreditCardDetailsFragment);
        assertEquals("Card ending in 4444", text(settings, R.id.card_number));
        // A number starting 5555 is saved with the MasterCard type.
        assertEquals("MasterCard", account().getUser().getTokens()[0].getCardType());

        // Deleting from the details screen returns to the account, where the card is gone and the
        // user's card no longer counts as valid.
        settings.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> shown(settings) instanceof NBAccountDetailsFragment);
        assertEquals(settings.getString(R.string.account_no_credit_card), text(settings, R.id.account_credit_card));
        assertFalse(account().getUser().isCreditCardValid());
    }

    @Test
    public void brandFromTheFirstFourDigitsAndTheExpiryMonthChecked() {
        // The listener's list fills in the order the events arrive.
        Seen listener = new Seen();
        List<Integer> seen = listener.ids;
        EventBus.getDefault().register(listener);
        EditText number = new EditText(RuntimeEnvironment.getApplication());
        number.addTextChangedListener(new FourDigitCardFormatWatcher());
        // keys() clears the field before each prefix, so each of the seven prefixes posts its own
        // brand id, expected in the order typed.
        for (String card : new String[] {"4111", "5500", "3782", "3056", "3530", "6011", "9999"}) keys(number, card);
        assertEquals(List.of(1000, 1001, 1002, 1003, 1004, 1005, 1006), seen);
        seen.clear();
        keys(number, "378282246310005"); // Amex: 15 digits
        // Fifteen digits are grouped 4-4-4-3.
        assertEquals("3782 8224 6310 005", number.getText().toString());
        assertEquals(331, (int) seen.get(seen.size() - 1)); // the number is complete
        // A LinkedHashSet drops repeats but keeps the first-seen order, so the only distinct
        // events are the brand id and then 331, even if the brand is posted more than once.
        assertEquals(List.of(1002, 331), new ArrayList<>(new java.util.LinkedHashSet<>(seen)));

        seen.clear();
        EditText expiry = new EditText(RuntimeEnvironment.getApplication());
        expiry.addTextChangedListener(new MMYYDateFormatWatcher());
        keys(expiry, "13");
        // Month 13 is refused: the field is emptied and 332 is posted; "00" then posts 332 again.
        assertEquals("", expiry.getText().toString());
        keys(expiry, "00");
        keys(expiry, "0728");
        // A whole "0728" is formatted as "07/28" and posts 330, giving the list 332, 332, 330.
        assertEquals("07/28", expiry.getText().toString());
        assertEquals(List.of(332, 332, 330), seen);
        keys(expiry, "07");
        expiry.getText().delete(2, 3); // backspace over the "/" to edit the month
        assertEquals("07", expiry.getText().toString());
        seen.clear();
        // "12" becomes "12/", then the letter in the year makes the watcher drop the year and post
        // 333 only.
        keys(expiry, "12a5");
        assertEquals("12/", expiry.getText().toString()); // the year goes, with no 330
        assertEquals(List.of(333), seen);
    }

    @Test
    public void signedOutCardScreenGoesBack() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        EventBus.getDefault().post(new UpdateAccountEvent(null, UpdateAccountEvent.CREDIT_CARD));
        idle();
        assertFalse(shown(settings) instanceof FZCreditCardFragment);
    }

    @Test
    public void startRegistersForPushOnceAndKeepsTheToken() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The token is written later, so this polls until the key is no longer empty.
        waitFor(() -> !prefs.getString("prefs_key_gcm_token", "").isEmpty());
        String token = prefs.getString("prefs_key_gcm_token", "");
        // The app version is stored with the token; 19 is the value this build writes.
        assertEquals(19, prefs.getInt("prefs_key_app_version", 0));

        newProcess();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The pause gives any second registration time to run before checking that the first token
        // is unchanged.
        Thread.sleep(300);
        idle();
        assertEquals(token, prefs.getString("prefs_key_gcm_token", ""));
        assertNotEquals("", token);
    }

    /** What the card watchers post: brands, and flow steps (331 number done, 332 bad month, 333 bad year, 330 expiry done). */
    public static class Seen {
        final List<Integer> ids = new ArrayList<>();

        public void onEvent(CCProviderEvent event) { ids.add(event.provider); }

        public void onEvent(CreditCardFlowEvent event) { ids.add(event.eventId); }
    }

    /**
     * The extra edits run after all four fields are filled, before the save button is checked for
     * being enabled and clicked.
     */
    private static void enterCard(Activity activity, String number, String expiry, String cvv, Runnable... beforeSave) {
        keys(activity.findViewById(R.id.credit_card_number), number);
        keys(activity.findViewById(R.id.credit_card_expiry), expiry);
        keys(activity.findViewById(R.id.credit_card_security), cvv);
        keys(activity.findViewById(R.id.credit_card_holder), "Sam Citizen");
        for (Runnable edit : beforeSave) edit.run();
        assertTrue(activity.findViewById(R.id.btn_card_save).isEnabled());
        activity.findViewById(R.id.btn_card_save).performClick();
    }

    /** Key by key, so that the watchers see each character. */
    private static void keys(android.view.View field, String text) {
        ((TextView) field).setText("");
        // Appending one character at a time fires the text watchers once per key, where a single
        // setText would fire them once for the whole text.
        for (char c : text.toCharArray()) ((TextView) field).append(String.valueOf(c));
    }
}
