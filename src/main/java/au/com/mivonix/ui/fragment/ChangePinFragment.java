/*
 * Runs a PIN change on an on-screen keypad in three steps: check the current PIN, take a new one,
 * and confirm it before sending an update request. Each button click adds a digit to pin. The
 * fourth digit is posted as a PinEntryEvent, which this fragment receives itself and handles
 * according to mFlowState. A UserPinChangedEvent ends the flow by storing the new PIN and popping
 * the back stack. Both events arrive only while the fragment is registered on the bus, between
 * onResume and onPause.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseDialogFragment;
import au.com.mivonix.event.PinEntryEvent;
import au.com.mivonix.event.UserPinChangedEvent;
import au.com.mivonix.network.request.UpdateUserPinRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class ChangePinFragment extends BaseDialogFragment implements View.OnClickListener {

    @Inject EventBus mBus;
    @Inject AccountUtil mAccountUtil;
    @Inject Dialog mProgressDialog;
    @Inject RequestQueue mRequestQueue;
    @Inject UpdateUserPinRequest mUpdateRequest;
    private TextView mDigitOne, mDigitTwo, mDigitThree, mDigitFour, mPrompt, mPinErrorMsg;
    /**
     * Holds one of the three step constants. onCreateView resets it to ENTER_CURRENT_PIN, and
     * onEvent(PinEntryEvent) moves it forward or back.
     */
    private int mFlowState;
    private String mCurrentPin, mNewPin;

    /**
     * These values are only used as distinct labels for mFlowState's switch.
     */
    private static final int ENTER_CURRENT_PIN = 100;
    private static final int ENTER_NEW_PIN = 101;
    private static final int CONFIRM_NEW_PIN = 102;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_user_pin, container, false);
        // Java asserts run only when assertions are enabled; otherwise a null view would fail at
        // the first findViewById.
        assert rootView != null;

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

        mDigitOne = (TextView) rootView.findViewById(R.id.edittext_pin_entry_digit_one);
        mDigitTwo = (TextView) rootView.findViewById(R.id.edittext_pin_entry_digit_two);
        mDigitThree = (TextView) rootView.findViewById(R.id.edittext_pin_entry_digit_three);
        mDigitFour = (TextView) rootView.findViewById(R.id.edittext_pin_entry_digit_four);
        mPrompt = (TextView) rootView.findViewById(R.id.textview_pin_entry_prompt);
        mPinErrorMsg = (TextView) rootView.findViewById(R.id.textview_incorrect_pin);

        // Recreating the view restarts the flow at the first step, while mCurrentPin and mNewPin
        // keep their earlier values.
        mFlowState = ENTER_CURRENT_PIN;
        mPrompt.setText(getString(R.string.enter_current_pin));
        return rootView;
    }

    public void onEvent(PinEntryEvent event) {
        switch (mFlowState) {
            case ENTER_CURRENT_PIN:
                // A wrong current PIN leaves mFlowState unchanged, so the next four digits are
                // checked against the stored PIN again.
                if (event.userPin.equals(mAccountUtil.userPin)) {
                    mPinErrorMsg.setVisibility(View.INVISIBLE);
                    mCurrentPin = event.userPin;
                    mPrompt.setText(getString(R.string.enter_new_pin));
                    mFlowState = ENTER_NEW_PIN;
                } else {
                    mPinErrorMsg.setVisibility(View.VISIBLE);
                    mPrompt.setText(getString(R.string.current_pin_incorrect));
                }
                // The digit boxes are cleared after both a right and a wrong entry, so the next
                // entry starts empty.
                clearPinEntry();
                break;
            case ENTER_NEW_PIN:
                // Any four digits are accepted as the new PIN; the only check is the match in the
                // confirm step.
                mNewPin = event.userPin;
                mPrompt.setText(getString(R.string.confirm_new_pin));
                mFlowState = CONFIRM_NEW_PIN;
                clearPinEntry();
                break;
            case CONFIRM_NEW_PIN:
                // Example: new PIN 1234 followed by 1243 shows the error and returns to
                // ENTER_NEW_PIN, so both entries must be typed again. A matching 1234 sends the
                // request with the stored old PIN and leaves the state and digits as they are
                // until UserPinChangedEvent arrives.
                if (event.userPin.equals(mNewPin)) {
                    mPinErrorMsg.setVisibility(View.INVISIBLE);
                    mProgressDialog.show();
                    mUpdateRequest.setParameters(mAccountUtil.email, mAccountUtil.userPin, mNewPin);
                    mRequestQueue.add(mUpdateRequest);
                } else {
                    mPinErrorMsg.setVisibility(View.VISIBLE);
                    mPrompt.setText(getString(R.string.enter_pin_again));
                    clearPinEntry();
                    mFlowState = ENTER_NEW_PIN;
                }
                break;
        }
        // The PIN entry is consumed here so lower-priority subscribers don't see it
        mBus.cancelEventDelivery(event);
    }

    public void onEvent(UserPinChangedEvent event) {
        mProgressDialog.dismiss();
        // The PIN stored is the one carried by the event, not mNewPin.
        mAccountUtil.updateSignedInPin(event.getPin());
        getFragmentManager().popBackStack();
    }


    private void clearPinEntry() {
        // Emptying the buffer makes the next click fill the first box again.
        pin.setLength(0);
        mDigitOne.setText("");
        mDigitTwo.setText("");
        mDigitThree.setText("");
        mDigitFour.setText("");
    }

    /**
     * Holds the digits of the entry in progress. Its length decides which box shows a mark, and a
     * length of four triggers the PinEntryEvent.
     */
    final StringBuilder pin = new StringBuilder(4);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_pin_entry_del:
                // Delete on an empty entry does nothing. The return skips the marking switch
                // below, so no box is set to "*".
                if (pin.length() > 0) removeLastEntry();
                return;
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
        }
        // Uses the length after the append. Example: the third digit gives length 3, which marks
        // mDigitThree, and the fourth both marks mDigitFour and posts the whole entry. A fifth or
        // later digit matches no case, so nothing is marked or posted.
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

    private void removeLastEntry() {
        // Chooses the box by the length before deletion. For example, length 2 blanks mDigitTwo,
        // and then the second digit is removed.
        switch (pin.length()){
            case 1:
                mDigitOne.setText("");
                break;
            case 2:
                mDigitTwo.setText("");
                break;
            case 3:
                mDigitThree.setText("");
                break;
        }
        // onClick only calls this when the length is above zero, so the index is never negative.
        pin.deleteCharAt(pin.length() - 1);
    }


    @Override protected CharSequence getTitle() {
        return getString(R.string.change_pin);
    }

    @Override public void onResume() {
        super.onResume();
        // Raised priority so PIN entries reach this fragment first
        mBus.register(this, 1);
    }

    @Override public void onPause() {
        super.onPause();
        // Unregistering stops PIN entry and update events from reaching this fragment while it is
        // paused.
        mBus.unregister(this);
    }
}
