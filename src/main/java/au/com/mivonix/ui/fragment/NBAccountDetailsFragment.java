/*
 * Shows and edits the signed-in user's account details. onResume reloads the user from the account
 * helper, fills the fields and registers on the event bus, and onPause unregisters. A tap on one
 * of the four action views first compares the text fields with the user. If any differ, they are
 * copied in and an update request is queued instead of the tap's action. Otherwise the tap posts
 * an update event, opens the card details or queues a delete request. Replies come back through
 * the bus as onEvent calls, which dismiss the progress dialog.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.AccountRemovedEvent;
import au.com.mivonix.event.LogoutEvent;
import au.com.mivonix.event.UpdateAccountEvent;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.module.NBFragmentFactory;
import au.com.mivonix.network.request.RemoveUserAccountRequest;
import au.com.mivonix.network.request.UpdateUserAccountRequest;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.ArrayUtil;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class NBAccountDetailsFragment extends OldBaseFragment implements View.OnClickListener {

    @Inject Resources mResources;
    @ForActivity @Inject Context context;
    @Inject EventBus mBus;
    @Inject RequestQueue mRequestQueue;
    @Inject Lazy<UpdateUserAccountRequest> mUpdateRequest;
    @Inject Lazy<RemoveUserAccountRequest> mRemoveRequest;
    @Inject AccountUtil mAccountUtil;
    @Inject Dialog dialog;
    @Inject FragmentManager fragmentManager;
    @Inject FragmentFactory fragmentFactory;

    private View rootView;
    private Menu mMenu;
    private AppMember mUser;
    /**
     * Returns this so calls can be chained. onCreateView reads mUser through populateFields, so
     * this must be called before the view is created. onResume later replaces the value with the
     * account helper's user.
     */
    public NBAccountDetailsFragment setUser(AppMember user) {
        this.mUser = user; return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_account_details, container, false);
        assert rootView != null;
        // populateFields needs both rootView and mUser, so it runs only after inflation.
        populateFields();
        // All four views route to onClick, and enableClicks toggles the same four.
        rootView.findViewById(R.id.account_address).setOnClickListener(this);
        rootView.findViewById(R.id.account_pin).setOnClickListener(this);
        rootView.findViewById(R.id.account_credit_card).setOnClickListener(this);
        rootView.findViewById(R.id.account_btn_delete_account).setOnClickListener(this);
        return rootView;
    }

    private void populateFields() {
        ((EditText)rootView.findViewById(R.id.account_name)).setText(mUser.getName());
        ((EditText)rootView.findViewById(R.id.account_email)).setText(mUser.getEmail());
        ((EditText)rootView.findViewById(R.id.account_mobile)).setText(mUser.getContactPhone());

        // Display full address or instructions to add address
        EditText address = (EditText) rootView.findViewById(R.id.account_address);
        // Only a null street address picks the placeholder text. Any non-null value, including an
        // empty one, shows getFullAddress.
        if (mUser.getStreetAddress() == null){
            address.setText(getResources().getString(R.string.none_provided));
        }
        else {
            address.setText(mUser.getFullAddress());
        }
    }

    private void updateAddress() {
        // This only posts the user with the ADDRESS kind on the bus. None of this fragment's
        // onEvent handlers takes an UpdateAccountEvent, so handling happens in other subscribers.
        mBus.post(new UpdateAccountEvent(mUser, UpdateAccountEvent.ADDRESS));
    }

    private void updatePin() {
        mBus.post(new UpdateAccountEvent(mUser, UpdateAccountEvent.PIN));
    }

    private void updateCC() {
        mBus.post(new UpdateAccountEvent(mUser, UpdateAccountEvent.CREDIT_CARD));
    }

    private void detailsCC() {
        // The fragment replaces the container's content with a slide animation and is added to the
        // back stack, so Back returns to this screen.
        Fragment fragment = fragmentFactory.get(NBFragmentFactory.CREDIT_CARD_DETAILS, null);
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void deleteAccount() {

        // When no one is logged in, a message is shown, the host activity is finished and no
        // request is sent.
        if (!mAccountUtil.isLoggedIn()) {
            Toast.makeText(context, mResources.getString(R.string.msg_delete_account_logged_in), Toast.LENGTH_LONG).show();
            getActivity().finish();
        }
        else {
            // The dialog stays up until one of the onEvent handlers dismisses it.
            dialog.show();
            RemoveUserAccountRequest request = mRemoveRequest.get();
            // The account is identified by the e-mail and PIN stored in the account helper, not by
            // the values typed into the fields.
            request.setParameters(mAccountUtil.email, mAccountUtil.userPin);
            mRequestQueue.add(request);
        }
    }

    private void updateAccount() {
        // Clicks stay off until onEvent(AppMember) turns them back on after the reply.
        enableClicks(false);
        if(!mAccountUtil.isLoggedIn()) {
            Toast.makeText(context,mResources.getString(R.string.msg_update_account_logged_in),Toast.LENGTH_LONG).show();
            getActivity().finish();
        }
        else {
            UpdateUserAccountRequest request = mUpdateRequest.get();
            // mUser already holds the edited field values, because fieldsChanged copied them in
            // before calling this.
            request.setParameters(mAccountUtil.email, mAccountUtil.userPin, mUser);
            dialog.show();
            mRequestQueue.add(request);
        }
    }

    /**
     * Handles the delete reply, which the bus delivers as a Boolean. After the toast, the outcome
     * is posted again as an AccountRemovedEvent for other subscribers.
     */
    public void onEvent(Boolean success) {
        dialog.dismiss();
        if(success)
            Toast.makeText(context,"Account deleted successfully",Toast.LENGTH_LONG).show();
        else
            Toast.makeText(context,"Could not delete account",Toast.LENGTH_LONG).show();
        mBus.post(new AccountRemovedEvent(success));
    }

    /**
     * Handles the updated member from the update request. Delivery is cancelled so the event goes
     * no further to other subscribers, and the member replaces the one held by the account
     * helper's auth object.
     */
    public void onEvent(AppMember member) {
        dialog.dismiss();
        mBus.cancelEventDelivery(member);
        mAccountUtil.auth.setMember(member);
        enableClicks(true);
    }

    public void onEvent(LogoutEvent logoutEvent) {
        // On logout, the fragment removes itself from its fragment manager.
        fragmentManager.beginTransaction().remove(this).commit();
    }

    @Override
    public void onClick(View view) {
        // An action runs only when no field was edited. If a field was edited, fieldsChanged has
        // already started the update and this tap's own action is dropped.
        if (!fieldsChanged()) {
            switch (view.getId()) {
                case R.id.account_pin:
                    updatePin(); break;
                case R.id.account_address:
                    updateAddress(); break;
                case R.id.account_credit_card:
                    // A valid stored card opens its details screen. Otherwise updateCC posts the
                    // CREDIT_CARD update event.
                    if (mUser.isCreditCardValid())
                        detailsCC();
                    else
                        updateCC();
                    break;
                case R.id.account_btn_delete_account:
                    deleteAccount(); break;
            }
        }
    }

    /**
     * Has side effects: copies each changed field into mUser and starts updateAccount. A null
     * name or e-mail on mUser always counts as changed; a null mobile (none saved) matches an
     * empty field.
     */
    private boolean fieldsChanged() {
        boolean fieldUpdateRequired = false;
        String fieldContents;
        fieldContents = ((EditText)rootView.findViewById(R.id.account_name)).getText().toString();
        if (!fieldContents.equals(mUser.getName())) {
            mUser.setName(fieldContents);
            fieldUpdateRequired = true;
        }

        fieldContents = ((EditText) rootView.findViewById(R.id.account_email)).getText().toString();
        if (!fieldContents.equals(mUser.getEmail())){
            mUser.setEmail(fieldContents);
            fieldUpdateRequired = true;
        }

        fieldContents = ((EditText) rootView.findViewById(R.id.account_mobile)).getText().toString();
        if (!fieldContents.equals(mUser.getContactPhone() == null ? "" : mUser.getContactPhone())){
            mUser.setContactPhone(fieldContents);
            fieldUpdateRequired = true;
        }
        if (fieldUpdateRequired) {
            enableClicks(false);
            updateAccount();
        }
        return fieldUpdateRequired;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the user here overrides any earlier setUser value, and populateFields then
        // overwrites any unsaved text in the fields.
        mUser = mAccountUtil.getUser();
        populateFields();
        refreshCcField();
        // Registration comes after the fields are filled. Since onPause unregisters, the bus
        // handlers run only while the fragment is resumed.
        mBus.register(this);
    }

    private void refreshCcField() {
        EditText creditCard = (EditText)rootView.findViewById(R.id.account_credit_card);
        // Only the first token is shown, and its card number needs at least four characters. For
        // example, a number ending in 4242 fills the credit_card_ends format with "4242".
        if(ArrayUtil.hasMembers(mAccountUtil.getUser().getTokens())) {
            String ccNum = mAccountUtil.getUser().getTokens()[0].getCCNumber();
            String ccDisplay = String.format(getString(R.string.credit_card_ends),ccNum.substring(ccNum.length()-4));
            creditCard.setText(ccDisplay);
        }
        else
            creditCard.setText(getResources().getString(R.string.account_no_credit_card));
    }

    /**
     * The four action views are toggled together, while the text fields stay editable.
     */
    private void enableClicks(boolean enable){
        rootView.findViewById(R.id.account_address).setClickable(enable);
        rootView.findViewById(R.id.account_pin).setClickable(enable);
        rootView.findViewById(R.id.account_credit_card).setClickable(enable);
        rootView.findViewById(R.id.account_btn_delete_account).setClickable(enable);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return mResources.getString(R.string.title_account_details);
    }
}
