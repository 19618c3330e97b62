/*
 * Shows the signed-in member's first stored card (holder, expiry and last four digits) and lets
 * the user delete or replace it. Both buttons call deleteCard after setting ccDeleteFlow to record
 * which flow started the removal. The server's reply arrives on the event bus as an AppMember in
 * onEvent, which stores it and then either pops the back stack (delete) or posts an
 * UpdateAccountEvent (replace). The bus subscription lasts from onResume to onPause.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.UpdateAccountEvent;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.ArrayUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class CreditCardDetailsFragment extends OldBaseFragment implements View.OnClickListener {

    /**
     * Values for ccDeleteFlow. NONE means no removal is waiting, so a reply then only updates the
     * stored member.
     */
    private static final int DELETE_FLOW__NONE = 100;
    private static final int DELETE_FLOW__STANDARD = 101;
    private static final int DELETE_FLOW__REPLACE = 102;

    @Inject
    FragmentManager fragmentManager;
    @Inject
    EventBus mBus;
    @Inject
    Resources mResources;
    @Inject
    DataManager mDataManager;
    @Inject
    @ForActivity
    Context context;
    @Inject
    Dialog progressDialog;
    @Inject
    AccountUtil mAccountUtil;

    private View rootView;

    /**
     * Links a click to its reply. onClick sets it before the request, and onEvent resets it to
     * NONE. onResume also resets it, so a reply that arrives after the fragment has resumed again
     * is logged as unexpected.
     */
    private int ccDeleteFlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_credit_card_details, container, false);
        rootView.findViewById(R.id.btn_replace).setOnClickListener(this);
        rootView.findViewById(R.id.btn_delete).setOnClickListener(this);
        return rootView;
    }

    /**
     * Shows token 0; with no token, as after the replace flow removed the card, the fields stay
     * empty, and refreshCcField says there is no card.
     */
    private void populateFields() {
        if (!ArrayUtil.hasMembers(mAccountUtil.getUser().getTokens())) return;
        ((TextView) rootView.findViewById(R.id.card_holder)).setText(mAccountUtil.getUser().getTokens()[0].getCCHolder());  //card_holder
        ((TextView) rootView.findViewById(R.id.card_expiry)).setText(mAccountUtil.getUser().getTokens()[0].getCCExpiryMonth()+"/"+
                                                mAccountUtil.getUser().getTokens()[0].getCCExpiryYear());
    }

    @Override
    public void onClick(View view) {
        // Only these two buttons get this listener in onCreateView; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_replace: {
                ccDeleteFlow = DELETE_FLOW__REPLACE;
                deleteCard();
                break;
            }
            case R.id.btn_delete: {
                ccDeleteFlow = DELETE_FLOW__STANDARD;
                deleteCard();
                break;
            }
        }
    }

    private void deleteCard() {
        // The request is sent only while the current user's card is valid. Otherwise only a toast
        // shows, no dialog opens, and ccDeleteFlow keeps the value onClick gave it.
        if (mAccountUtil.getUser().isCreditCardValid()) {
            progressDialog.show();
            // The progress dialog shown above is dismissed only in onEvent, when the reply
            // arrives.
            mDataManager.removeCreditCard(mAccountUtil.email, mAccountUtil.userPin);
        } else {
            Toast.makeText(context, "Card Invalid", Toast.LENGTH_LONG).show();
        }
    }

    public void onEvent(AppMember updatedMember) {
        // Because this subscriber is registered with priority 1 in onResume, it runs before
        // default-priority subscribers, and cancelling here keeps this AppMember from reaching
        // them.
        mBus.cancelEventDelivery(updatedMember);
        progressDialog.dismiss();
        // The member is stored before the flow is checked, so even an unexpected reply updates the
        // account.
        mAccountUtil.auth.setMember(updatedMember);
        switch (ccDeleteFlow) {
            case DELETE_FLOW__NONE: {
                /* Just ignore */
                Timber.d("onEvent(AppMember): unexpected response!");
                break;
            }
            case DELETE_FLOW__STANDARD: {
                ccDeleteFlow = DELETE_FLOW__NONE;
                // Success is judged by the returned member no longer having a valid card.
                if (!updatedMember.isCreditCardValid()) {
                    Toast.makeText(context, R.string.msg_card_removed_successfully, Toast.LENGTH_LONG).show();
                    fragmentManager.popBackStack();
                } else {
                    Toast.makeText(context, R.string.msg_card_not_removed, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case DELETE_FLOW__REPLACE: {
                ccDeleteFlow = DELETE_FLOW__NONE;
                if (!updatedMember.isCreditCardValid()) {
                    Toast.makeText(context, R.string.msg_card_removed_successfully, Toast.LENGTH_LONG).show();
                    // Instead of leaving the screen, the replace flow hands the updated member to
                    // UpdateAccountEvent subscribers, tagged as a credit-card change.
                    mBus.post(new UpdateAccountEvent(updatedMember, UpdateAccountEvent.CREDIT_CARD));
                } else {
                    Toast.makeText(context, R.string.msg_card_not_removed, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return mResources.getString(R.string.title_credit_card_details);
    }


    /**
     * Refresh credit card details
     */
    private void refreshCcField() {
        TextView creditCard = (TextView) rootView.findViewById(R.id.card_number);
        if (ArrayUtil.hasMembers(mAccountUtil.getUser().getTokens())) {
            String ccNum = mAccountUtil.getUser().getTokens()[0].getCCNumber();
            // Keeps the last four characters of the number, so the number must have at least four.
            // For example, a 16-character number ending in 5678 gives substring(12), which is
            // "5678", formatted into the credit_card_ends string.
            String ccDisplay = String.format(getString(R.string.credit_card_ends), ccNum.substring(ccNum.length() - 4));
            creditCard.setText(ccDisplay);
        } else {
            creditCard.setText(getResources().getString(R.string.account_no_credit_card));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The priority of 1 is what lets onEvent cancel delivery to lower-priority subscribers.
        mBus.register(this, 1);
        populateFields();
        refreshCcField();
        ccDeleteFlow = DELETE_FLOW__NONE;
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this, replies that arrive while the fragment is paused are not received here.
        mBus.unregister(this);
    }
}
