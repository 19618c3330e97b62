/*
 * Login screen fragment that pre-fills the last signed-in user name, collects the PIN through a
 * child PIN dialog, and signs in over the Volley request queue. A PinEntryEvent on the bus fills
 * the injected AuthenticateUserRequest with the typed name and PIN, shows the injected Dialog and
 * queues the request. An AuthenticateUserResponse on the bus then dismisses that Dialog. On
 * success it stores the member's email and posts a LoginEvent; on failure it shows a message and
 * goes back. Both events reach this fragment only while it is resumed.
 */
package au.com.mivonix.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.common.NoQ;
import au.com.mivonix.event.LoginEvent;
import au.com.mivonix.event.PinEntryEvent;
import au.com.mivonix.model.AuthenticateUserResponse;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.request.AuthenticateUserAndChangePinRequest;
import au.com.mivonix.network.request.AuthenticateUserRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class LoginDialog extends OldBaseFragment implements View.OnClickListener {

    @Inject @ForActivity Context                mContext;
    @Inject Dialog                              mDialog;
    @Inject Resources                           mResources;
    @Inject RequestQueue                        mRequestQueue;
    @Inject EventBus                            mBus;
    @Inject Lazy<AuthenticateUserAndChangePinRequest> mUnblockRequest;
    @Inject AuthenticateUserRequest             mRequest;
    @Inject SharedPreferences                   mPrefs;
    @Inject FragmentManager                     fragmentManager;
    @Inject FragmentFactory                     mFragmentFactory;
    @Inject IntentFactory                       mIntentFactory;
    @Inject LayoutInflater                      mInflater;

    private View   rootView;
    /**
     * Holds the PIN from the last PinEntryEvent, so the LoginEvent posted on a successful response
     * can carry it.
     */
    private String mUserPin;
    private EditText mUserName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_login, container, false);
        assert rootView != null;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mUserName = (EditText) rootView.findViewById(R.id.login_user_name);
        mUserName.requestFocus();
        // The successful-response handler writes this key; the empty default leaves the field as
        // it is for a first login.
        String lastUser = mPrefs.getString("prefs_key_last_user", "");
        if (lastUser.length() > 0) {
            mUserName.setText(lastUser);
        }
        TextView pinField = (TextView) rootView.findViewById(R.id.login_user_pin);
        // Tapping the PIN field opens the PIN dialog through onClick.
        pinField.setOnClickListener(this);
        rootView.findViewById(R.id.login_sign_in).setOnClickListener(this);
        rootView.findViewById(R.id.login_join_now).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_user_pin:
                enterPin();
                break;

            case R.id.login_sign_in:
                // The sign-in button only prompts; the request is sent when a PIN arrives from the
                // PIN dialog.
                Toast.makeText(getActivity(), "Enter pin to sign in", Toast.LENGTH_LONG).show();
                break;

            case R.id.login_join_now:
                joinNoQ();
                break;
        }
    }

    private void enterPin() {
        Fragment dialog = mFragmentFactory.get(FragmentFactory.DIALOG_USERPIN);
        // Links the PIN dialog back to this fragment under the PIN-entry request code before the
        // dialog is added.
        dialog.setTargetFragment(this, NoQ.RequestCode.REQUEST_CODE_PIN_ENTRY);
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom)
                .add(dialog, "dialog_userpin")
                .commit();
    }

    private void joinNoQ() {
        // The current activity is relaunched from its own intent and finished, and the join screen
        // is started last so it opens over the relaunched copy.
        startActivity(getActivity().getIntent());
        getActivity().finish();
        Intent intent = mIntentFactory.get(getActivity(), IntentFactory.JOIN_NOQ_ACTIVITY);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void onEvent(PinEntryEvent event) {
        // Stops delivery to subscribers with a priority lower than the 2 this fragment registers
        // with, so they do not also handle this PIN.
        mBus.cancelEventDelivery(event);
        mUserPin = event.userPin;

        // When the text is null, the parameters stay as the request object already holds them, and
        // the request is still queued.
        if (mUserName.getText() != null) {
            mRequest.setParameters(mUserName.getText().toString(), event.userPin);
        }
        mDialog.show();
        mRequestQueue.add(mRequest);
    }

    @SuppressWarnings("unused")
    public void onEvent(AuthenticateUserResponse auth) {
        // As with the PIN event, lower-priority subscribers do not see this response.
        mBus.cancelEventDelivery(auth);
        mDialog.dismiss();
        if (auth.isSuccess()) {
            // commit writes the preference synchronously; the stored email fills the user name
            // field the next time onActivityCreated runs.
            mPrefs.edit().putString("prefs_key_last_user", auth.getMember().getEmail()).commit();
            mBus.post(new LoginEvent(auth, mUserPin));
        } else {
            Toast.makeText(mContext, mResources.getString(R.string.msg_login_failed), Toast.LENGTH_LONG).show();
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Priority 2 puts this fragment ahead of subscribers registered with the default priority
        // of 0 for the same event, and cancelEventDelivery relies on that order.
        mBus.register(this, 2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because it unregisters here, PINs or responses posted while the fragment is paused are
        // not delivered to it.
        mBus.unregister(this);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Login";
    }

    /**
     * Shows a blocked-account alert with the member's security question. A non-empty answer fills
     * the unblock request with the email, the question and the answer, and cancelling the alert
     * goes back in the activity. It returns false on every path, right after showing the alert.
     */
    private boolean checkUser(final AuthenticateUserResponse user) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle("Account Blocked");
        final View layout = mInflater.inflate(R.layout.alert_blocked_account, null);
        TextView secretQuestion = (TextView) layout.findViewById(R.id.textview_secret_question);
        secretQuestion.setText(user.getMember().getSecurityQuestion());
        alert.setCancelable(true);
        alert.setView(layout);
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().onBackPressed();
            }
        });

        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        String userAnswer = ((EditText) layout.findViewById(R.id.edittext_secret_answer)).getText().toString();
                        if (userAnswer == null) {
                            Toast.makeText(mContext, "Please enter an answer", Toast.LENGTH_SHORT).show();
                        } else if (userAnswer.length() > 0) {
                            // The Lazy wrapper builds the request on its first get.
                            AuthenticateUserAndChangePinRequest request =  mUnblockRequest.get();
                            request.setParameters(user.getMember().getEmail(),
                                    user.getMember().getSecurityQuestion(),
                                    userAnswer);
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        alert.setPositiveButton(android.R.string.ok, clickListener);
        alert.show();

        return false;
    }

}
