package au.com.mivonix.ui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import au.com.mivonix.NoQApp;
import au.com.mivonix.event.CreditCardFlowEvent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

// This class formats an expiry date string to the MM/YY format
public class MMYYDateFormatWatcher implements TextWatcher {

    @Inject
    EventBus mBus;

    // Set before each change: true when it removes text, as a backspace does.
    private boolean mDeleting;

    public MMYYDateFormatWatcher() {
        NoQApp.getApplicationGraph().inject(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        mDeleting = after < count;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Not used
    }

    @Override
    public void afterTextChanged(Editable s) {
        // At two characters typed the text must be a month from 1 to 12. Anything else clears the
        // field and posts 332. Deleting back to two characters (over the "/") leaves them be.
        if (s.length() == 2 && !mDeleting) {
            int month = 0;
            try {
                month = Integer.parseInt(s.toString());
            } catch (NumberFormatException nfe) {
                s.clear();
                mBus.post(new CreditCardFlowEvent(332));
                return;
            }
            if (month > 12 || month < 1) {
                s.clear();
                mBus.post(new CreditCardFlowEvent(332));
            } else {
                // Appending "/" re-enters this method at length 3, which matches no branch.
                s.append("/");
            }
        } else if (s.length() == 5) {
            // Indexes 3 and 4 are the year digits, after "MM/". A year that is not all digits is
            // deleted and posts 333.
            CharSequence year = s.subSequence(3, 5);
            if (!TextUtils.isDigitsOnly(year.toString())) {
                s.delete(3, 5);
                mBus.post(new CreditCardFlowEvent(333));
            } else {
                // A five-character "MM/YY" entry posts 330.
                mBus.post(new CreditCardFlowEvent(330));
            }
        }
    }
}
