/*
 * Edits the member's address and phone and sends the change to the server. setUser supplies the
 * member before the view is built, and the view shows its fields. The update button copies the
 * edited fields back and the delete button clears them; both end in a request queued with the
 * account's email and PIN. The reply comes on the bus either as an AppMember, which is stored on
 * the account before the screen goes back, or as an ErrorEvent, which shows a toast. The fragment
 * listens only between onResume and onPause.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.request.UpdateUserAccountRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class UpdateAddressFragment extends OldBaseFragment implements View.OnClickListener {

    @Inject RequestQueue mRequestQueue;
    @Inject AccountUtil mAccountUtil;
    /**
     * Lazy holds off creating the request until the first send.
     */
    @Inject Lazy<UpdateUserAccountRequest> mRequest;
    @Inject EventBus mBus;
    @ForActivity @Inject Context mContext;
    @Inject Resources mResources;
    @Inject Dialog dialog;

    private EditText mStreet, mCity, mState, mPostcode, mPhone;

    private AppMember mUser;
    
    /**
     * Must be called before onCreateView, because populateFields reads from mUser with no null
     * check.
     */
    public Fragment setUser(AppMember user) {
        mUser = user;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_update_address, container, false);

        mStreet = (EditText) rootView.findViewById(R.id.address_street);
        mCity = (EditText) rootView.findViewById(R.id.address_city);
        mState = (EditText) rootView.findViewById(R.id.address_state);
        mPostcode = (EditText) rootView.findViewById(R.id.address_post_code);
        mPhone = (EditText) rootView.findViewById(R.id.address_telephone_number);

        populateFields();

        rootView.findViewById(R.id.btn_address_delete).setOnClickListener(this);
        rootView.findViewById(R.id.btn_address_update).setOnClickListener(this);

        return rootView;
    }

    private void populateFields() {
        mStreet.setText(mUser.getStreetAddress());
        mCity.setText(mUser.getSuburb());
        mState.setText(mUser.getState());
        mPostcode.setText(mUser.getPostcode());
        mPhone.setText(mUser.getContactPhone());
    }

    private void deleteAddress() {
        // Clears all five fields, phone included, and sends at once with no field checks.
        mUser.setStreetAddress(null);
        mUser.setSuburb(null);
        mUser.setState(null);
        mUser.setPostcode(null);
        mUser.setContactPhone(null);
        updateAddressOnServer();
    }

    private void updateAddress() {
        if (allFilled()) {
            mUser.setStreetAddress(mStreet.getText().toString());
            mUser.setSuburb(mCity.getText().toString());
            mUser.setState(mState.getText().toString());
            mUser.setPostcode(mPostcode.getText().toString());
            mUser.setContactPhone(mPhone.getText().toString());
            updateAddressOnServer();
        } else {
            Toast.makeText(mContext, mResources.getString(R.string.msg_address_fields_missing), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Street, city, state and postcode each need at least two characters, so a one-character
     * postcode such as "3" fails; the phone is not checked and may be empty.
     */
    private boolean allFilled() {
        return mStreet.getText().length() > 1 && mCity.getText().length() > 1 &&
                mState.getText().length() > 1 && mPostcode.getText().length() > 1;
    }

    private void updateAddressOnServer() {
        if (!mAccountUtil.isLoggedIn()) {
            // Without a login there is no email or PIN to send, so the screen closes and nothing
            // is sent.
            getActivity().onBackPressed();
        } else {
            // Dagger's Lazy returns the same instance on later calls, so a repeat send sets new
            // parameters on the same request object.
            UpdateUserAccountRequest request = mRequest.get();
            request.setParameters(mAccountUtil.email, mAccountUtil.userPin, mUser);
            // The dialog is shown before the request is queued and is dismissed by either onEvent
            // handler.
            dialog.show();
            mRequestQueue.add(request);
        }
    }

    public void onEvent(final AppMember member) {
        dialog.dismiss();
        // Registration with priority 1 makes this handler run before default-priority subscribers,
        // and cancelling stops the member from reaching them.
        mBus.cancelEventDelivery(member);
        mAccountUtil.auth.setMember(member);
        getActivity().onBackPressed();
    }

    public void onEvent(ErrorEvent event) {
        dialog.dismiss();
        Toast.makeText(mContext, mResources.getString(R.string.error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_address_update:
                updateAddress();
                break;
            case R.id.btn_address_delete:
                deleteAddress();
                break;
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return mResources.getString(R.string.title_update_address);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Priority 1 places this subscriber ahead of those registered with the default priority,
        // which the cancel in onEvent depends on.
        mBus.register(this, 1);
    }
}
