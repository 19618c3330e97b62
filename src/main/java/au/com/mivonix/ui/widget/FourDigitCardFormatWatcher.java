/*
 * Formats card number input into groups of four digits separated by spaces and reports what it
 * learns on the event bus. onTextChanged records whether the edit replaced text. afterTextChanged
 * uses that flag and the current length to insert spaces, detect the provider from the first four
 * digits, and signal when the number is complete. The detected provider sets cardLength, which the
 * later length checks depend on.
 */
package au.com.mivonix.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import au.com.mivonix.NoQApp;
import au.com.mivonix.event.CCProviderEvent;
import au.com.mivonix.event.CreditCardFlowEvent;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

import javax.inject.Inject;

// This class formats string to the 4 digit format like 1234 5678 9101 1132
public class FourDigitCardFormatWatcher implements TextWatcher {

    private static final Pattern PATTERN_VISA = Pattern.compile("^4[0-9]{3}");
    private static final Pattern PATTERN_MASTER_CARD = Pattern.compile("^5[1-5][0-9]{2}");
    private static final Pattern PATTERN_AMEX = Pattern.compile("^3[47][0-9]{2}");
    private static final Pattern PATTERN_DINERS = Pattern.compile("^3(?:0[0-5]|[68][0-9])[0-9]{1}");
    private static final Pattern PATTERN_JCB = Pattern.compile("^35[0-9]{2}");
    private static final Pattern PATTERN_DISCOVER = Pattern.compile("^6(?:011|5[0-9]{2})");
    private static final char SPACE = ' ';
    public static final int VISA = 1000;
    public static final int MASTER_CARD = 1001;
    public static final int AMEX = 1002;
    public static final int DINERS = 1003;
    public static final int JCB = 1004;
    public static final int DISCOVER = 1005;
    public static final int UNRECOGNIZED = 1006;
    private boolean isDeleting;
    private int cardLength = 16;
    @Inject
    EventBus bus;

    public FourDigitCardFormatWatcher() {
        NoQApp.getApplicationGraph().inject(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Not used
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // before counts replaced characters, so any deletion or replacement suppresses the
        // automatic space in afterTextChanged.
        isDeleting = before > 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // At four characters the whole text is the first group. For example, "3782" matches the
        // Amex pattern and sets cardLength to 15. The patterns must match the whole string, so any
        // non-digit gives UNRECOGNIZED.
        if (editable.length() == 4) {
            // In case previous provider was Amex
            cardLength = 16;
            computeCreditCardProvider(editable.toString());
        } else if (editable.length() == 5 && editable.charAt(editable.length() - 1) != SPACE) {
            // Condition for first four digits
            char digit = editable.charAt(editable.length() - 1);
            // Typing "12345" becomes "1234 5" because the fifth digit is moved after a new space.
            // The edit re-enters this watcher, which sees "1234 " and does nothing.
            editable.delete(editable.length() - 1, editable.length());
            editable.append(SPACE).append(digit);
        } else if (editable.length() == cardLength + 3){
            bus.post(new CreditCardFlowEvent(CreditCardFlowEvent.CARD_ENTERED));
        } else if (editable.length() > 8 && (editable.length() % 5 == 4) && !this.isDeleting) {
            editable.append(SPACE);
        }
    }

    private void computeCreditCardProvider(String editableString) {
        if (PATTERN_VISA.matcher(editableString).matches()) {
            bus.post(new CCProviderEvent(VISA));
        } else if (PATTERN_MASTER_CARD.matcher(editableString).matches()) {
            bus.post(new CCProviderEvent(MASTER_CARD));
        } else if (PATTERN_DISCOVER.matcher(editableString).matches()) {
            bus.post(new CCProviderEvent(DISCOVER));
        } else if (PATTERN_DINERS.matcher(editableString).matches()) {
            bus.post(new CCProviderEvent(DINERS));
        } else if (PATTERN_AMEX.matcher(editableString).matches()) {
            bus.post(new CCProviderEvent(AMEX));
            cardLength = 15;
        } else if (PATTERN_JCB.matcher(editableString).matches()) {
            bus.post(new CCProviderEvent(JCB));
        } else {
            bus.post(new CCProviderEvent(UNRECOGNIZED));
        }
    }
}
