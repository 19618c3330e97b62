/*
 * Keypad dialog for a four-digit PIN. Each digit button appends to the pin buffer, and the mask
 * box matching the new length shows an asterisk. When the length reaches exactly four, the digits
 * are posted on the EventBus as a PinEntryEvent. The delete button clears the box for the last
 * digit and removes that digit from the buffer. Only the buffer and the four box views carry state
 * between taps.
 */
package au.com.mivonix.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseDialogFragment;
import au.com.mivonix.event.PinEntryEvent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class PinEntryDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override protected CharSequence getTitle() { return "Enter Pin"; }
    @Inject EventBus mBus;

    private EditText mUserName;
    private TextView mPassword;
    private TextView mDigitOne;
    private TextView mDigitTwo;
    private TextView mDigitThree;
    private TextView mDigitFour;

    /**
     * The 4 is only the initial capacity; the buffer itself does not stop at four characters.
     */
    final StringBuilder  pin = new StringBuilder(4);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_pin_entry, container, false);
        assert rootView != null;

        // All ten digit buttons and the delete button share one click handler, which tells them
        // apart by view id.
        rootView.findViewById(R.id.button_pin_entry_0).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_1).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_2).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_3).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_4).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_5).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_6).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_7).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_8).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_9).setOnClickListener(this);
        rootView.findViewById(R.id.button_pin_entry_del).setOnClickListener(this);

        // These boxes only ever show an asterisk or nothing; the typed digits are kept in pin.
        mDigitOne = (TextView) rootView.findViewById(R.id.edittext_pin_entry_digit_one);
        mDigitTwo = (TextView) rootView.findViewById(R.id.edittext_pin_entry_digit_two);
        mDigitThree = (TextView) rootView.findViewById(R.id.edittext_pin_entry_digit_three);
        mDigitFour = (TextView) rootView.findViewById(R.id.edittext_pin_entry_digit_four);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_pin_entry_1:
                pin.append('1');
                break;
            case R.id.button_pin_entry_2:
                pin.append('2');
                break;
            case R.id.button_pin_entry_3:
                pin.append('3');
                break;
            case R.id.button_pin_entry_4:
                pin.append('4');
                break;
            case R.id.button_pin_entry_5:
                pin.append('5');
                break;
            case R.id.button_pin_entry_6:
                pin.append('6');
                break;
            case R.id.button_pin_entry_7:
                pin.append('7');
                break;
            case R.id.button_pin_entry_8:
                pin.append('8');
                break;
            case R.id.button_pin_entry_9:
                pin.append('9');
                break;
            case R.id.button_pin_entry_0:
                pin.append('0');
                break;
            case R.id.button_pin_entry_del:
                // The guard is needed because removeLastEntry would call deleteCharAt(-1) on an
                // empty buffer. The early return keeps the masking switch below from running after
                // a delete.
                if (pin.length() > 0) {
                    removeLastEntry();
                }
                return;
        }

        // This uses the length after the append. Typing 1, 2, 3, 4 fills boxes one to four in
        // turn, and the fourth tap posts "1234". A length above four matches no case, so nothing
        // more is shown or posted.
        switch (pin.length()) {
            case 1:
                mDigitOne.setText("*");
                break;
            case 2:
                mDigitTwo.setText("*");
                break;
            case 3:
                mDigitThree.setText("*");
                break;
            case 4:
                    mDigitFour.setText("*");
                    mBus.post(new PinEntryEvent(pin.toString()));
                break;
        }
    }

    /**
     * Precondition: pin is not empty. With "123", length 3 clears box three and the buffer becomes
     * "12", so the next digit fills box three again.
     */
    private void removeLastEntry() {
        // Clears the box for the digit about to be removed.
        switch (pin.length()) {
            case 1:
                mDigitOne.setText("");
                break;
            case 2:
                mDigitTwo.setText("");
                break;
            case 3:
                mDigitThree.setText("");
                break;
            case 4:
                mDigitFour.setText("");
                break;
        }
        pin.deleteCharAt(pin.length() - 1);
    }

}
