/*
 * Shows the member's name, email, mobile number, address and saved card, and sends account changes
 * to the server. setUser must be called before the view is created, because populateFields and
 * onResume read mUser without a null check. When the name, email or mobile field loses focus with
 * changed text, the member is updated in place and sent with an update request. Taps on address,
 * PIN or card post an UpdateAccountEvent; a delete tap sends a removal request. While the fragment
 * is resumed and registered on the bus, a Boolean result or an AppMember result dismisses the
 * progress dialog shown for the request.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.AccountRemovedEvent;
import au.com.mivonix.event.UpdateAccountEvent;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.request.RemoveUserAccountRequest;
import au.com.mivonix.network.request.UpdateUserAccountRequest;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.ArrayUtil;

import com.dorletia.views.FontEditText;
import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class AccountDetailsFragment extends OldBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

	@Inject Resources mResources;
	@Inject AccountUtil mAccountUtil;
	@Inject @ForActivity Context context;
	@Inject EventBus mBus;
	@Inject RequestQueue mRequestQueue;
	@Inject Lazy<UpdateUserAccountRequest> mUpdateRequest;
	@Inject Lazy<RemoveUserAccountRequest> mRemoveRequest;
	/**
	 * Same type as mAccountUtil. deleteAccount reads its credentials from this field, while
	 * updateAccount checks this field but reads its credentials from mAccountUtil.
	 */
	@Inject AccountUtil accountUtil;
	@Inject Dialog dialog;

	private View rootView;
	/**
	 * Edited in place by onFocusChange, and this same object is passed to the update request.
	 */
	private AppMember mUser;

	/**
	 * Returns this so the call can be chained onto construction.
	 */
	public AccountDetailsFragment setUser(AppMember user) {
		mUser = user;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_account_details, container, false);
		// Checked only when assertions are enabled. Otherwise a null view would fail at the first
		// findViewById below.
		assert rootView != null;
		// Fills the fields here and again in onResume, so the fields are refilled on every resume.
		populateFields();
		rootView.findViewById(R.id.account_address).setOnClickListener(this);
		rootView.findViewById(R.id.account_pin).setOnClickListener(this);
		rootView.findViewById(R.id.account_credit_card).setOnClickListener(this);
		rootView.findViewById(R.id.account_btn_delete_account).setOnClickListener(this);

		rootView.findViewById(R.id.account_name).setOnFocusChangeListener(this);
		rootView.findViewById(R.id.account_email).setOnFocusChangeListener(this);
		rootView.findViewById(R.id.account_mobile).setOnFocusChangeListener(this);
		return rootView;
	}

	private void populateFields() {
		((EditText) rootView.findViewById(R.id.account_name)).setText(mUser.getName());
		((EditText) rootView.findViewById(R.id.account_email)).setText(mUser.getEmail());
		((EditText) rootView.findViewById(R.id.account_mobile)).setText(mUser.getContactPhone());
		EditText address = (EditText) rootView.findViewById(R.id.account_address);
		// Only the street part decides the case: a member with a null street address gets the
		// none_provided text even if other address parts are set.
		if (mUser.getStreetAddress() == null)
			address.setText(getResources().getString(R.string.none_provided));
		else
			address.setText(mUser.getFullAddress());
	}

	private void updateAddress() {
		// The source tells the event's receiver which editor to open.
		mBus.post(new UpdateAccountEvent(mUser, UpdateAccountEvent.ADDRESS));
	}

	private void updatePin() {
		mBus.post(new UpdateAccountEvent(mUser, UpdateAccountEvent.PIN));
	}

	private void updateCC() {
		mBus.post(new UpdateAccountEvent(mUser, UpdateAccountEvent.CREDIT_CARD));
	}

	private void deleteAccount() {
		// When the user is not logged in, no request is sent; a toast is shown and the hosting
		// activity is closed.
		if (!accountUtil.isLoggedIn()) {
			Toast.makeText(context, mResources.getString(R.string.msg_delete_account_logged_in), Toast.LENGTH_LONG).show();
			getActivity().finish();
		}
		else {
			// Shown before the request is queued and dismissed only in onEvent(Boolean).
			dialog.show();
			RemoveUserAccountRequest request = mRemoveRequest.get();
			request.setParameters(accountUtil.email, accountUtil.userPin);
			mRequestQueue.add(request);
		}
	}

	private void updateAccount() {
		if (!accountUtil.isLoggedIn()) {
			Toast.makeText(context, mResources.getString(R.string.msg_update_account_logged_in), Toast.LENGTH_LONG).show();
			getActivity().finish();
		}
		else {
			UpdateUserAccountRequest request = mUpdateRequest.get();
			request.setParameters(mAccountUtil.email, mAccountUtil.userPin, mUser);
			dialog.show();
			mRequestQueue.add(request);
		}
	}

	/**
	 * Called for any Boolean posted on the bus while this fragment is registered. True shows the
	 * success toast and false shows the failure toast, and either value is re-posted as an
	 * AccountRemovedEvent.
	 */
	public void onEvent(Boolean event) {
		dialog.dismiss();
		if (event) {
			Toast.makeText(context, "Account deleted successfully", Toast.LENGTH_LONG).show();
		}
		else {
			Toast.makeText(context, "Could not delete account", Toast.LENGTH_LONG).show();
		}
		mBus.post(new AccountRemovedEvent(event));
	}

	public void onEvent(AppMember member) {
		dialog.dismiss();
		// Stops this AppMember event from reaching subscribers later in the delivery order, then
		// stores the returned member on the auth object.
		mBus.cancelEventDelivery(member);
		mAccountUtil.auth.setMember(member);
	}

	@Override
	public void onClick(View view) {
		// Views with ids other than these four are ignored.
		switch (view.getId()) {
			case R.id.account_pin:
				updatePin();
				break;
			case R.id.account_address:
				updateAddress();
				break;
			case R.id.account_credit_card:
				updateCC();
				break;
			case R.id.account_btn_delete_account:
				deleteAccount();
				break;
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Runs before the id check, so every view given this listener must be a FontEditText.
		String etContents = ((FontEditText) view).getText().toString();
		switch (view.getId()) {
			case R.id.account_name:
				// Acts only when focus is lost and the text differs: leaving the name field with
				// its text unchanged sends nothing, while changed text is written to mUser and
				// triggers one update request.
				if (!hasFocus && !etContents.equals(mUser.getName())) {
					mUser.setName(etContents);
					updateAccount();
				}
				break;
			case R.id.account_email:
				if (!hasFocus && !etContents.equals(mUser.getEmail())) {
					mUser.setEmail(etContents);
					updateAccount();
				}
				break;
			case R.id.account_mobile:
				if (!hasFocus && !etContents.equals(mUser.getContactPhone())) {
					mUser.setContactPhone(etContents);
					updateAccount();
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		populateFields();
		EditText creditCard = (EditText) rootView.findViewById(R.id.account_credit_card);
		// Shows the card number of the first token only. With no tokens, a placeholder string is
		// shown instead.
		if (ArrayUtil.hasMembers(mUser.getTokens())) {
			creditCard.setText(mUser.getTokens()[0].getCCNumber());
		}
		else {
			creditCard.setText(getResources().getString(R.string.account_no_credit_card));
		}
		// Registered last and unregistered in onPause, so results posted while paused do not reach
		// the handlers.
		mBus.register(this);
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
