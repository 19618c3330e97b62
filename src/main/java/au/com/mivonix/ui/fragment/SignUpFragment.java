/*
 * Sign-up form fragment whose text boxes hold the new member's details; onClick routes each tap to
 * a security-question picker, a date picker, submission or going back. Submission and the question
 * lookup each show the injected progress dialog and queue a Volley request. Their outcome comes
 * back through the onEvent handlers, which are reachable only while the fragment is registered on
 * the bus between onResume and onPause. The date picker writes a formatted date that getNewUser
 * parses back with the same pattern.
 */
package au.com.mivonix.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.model.AppSecurityQuestion;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.request.CreateUserAccountRequest;
import au.com.mivonix.network.request.GetSecurityQuestionsRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import timber.log.Timber;

public class SignUpFragment extends OldBaseFragment implements View.OnClickListener {

    /**
     * Used for toasts and the question dialog; the qualifier selects the activity's Context rather
     * than any other bound Context.
     */
    @Inject
    @ForActivity
    Context mContext;

    @Inject
    Lazy<CreateUserAccountRequest> mRequest;

    @Inject
    Resources mResources;

    @Inject
    Dialog mDialog;

    @Inject
    EventBus mBus;

    @Inject
    RequestQueue mRequestQueue;

    @Inject
    Lazy<GetSecurityQuestionsRequest> mRequestSecurity;

    /**
     * These are set in onCreateView, so they are null before the view exists, and every method
     * reading them assumes it already ran.
     */
    protected EditText mName;
    protected EditText mEmail;
    protected EditText mPin;
    protected EditText mPhone;
    protected EditText mSecurityQuestion;
    protected EditText mSecurityAnswer;
    private EditText mDOB;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign_up, container, false);
        assert v != null;

        mName = (EditText) v.findViewById(R.id.sign_up_name);
        mEmail = (EditText) v.findViewById(R.id.sign_up_email);
        mPin = (EditText) v.findViewById(R.id.sign_up_pin);
        mSecurityQuestion = (EditText) v.findViewById(R.id.sign_up_security_question);
        // The question and date boxes open pickers on tap; every listener set here is this
        // fragment's onClick.
        mSecurityQuestion.setOnClickListener(this);
        mSecurityAnswer = (EditText) v.findViewById(R.id.sign_up_security_answer);
        mDOB = (EditText) v.findViewById(R.id.sign_up_dob);
        mDOB.setOnClickListener(this);
        mPhone = (EditText) v.findViewById(R.id.sign_up_phone);
        v.findViewById(R.id.sign_up_btn).setOnClickListener(this);
        v.findViewById(R.id.sign_up_sign_in).setOnClickListener(this);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast below requires the host to be a BaseActivity; any other activity fails with
        // ClassCastException here.
        super.onAttach(activity);
        ((BaseActivity) activity).getSupportActionBar().setTitle("Join Now");
    }

    private void signUp() {
        // Only name, email, PIN, question and answer are checked; date of birth and phone may be
        // empty, and an empty date is caught later when parsing fails.
        if (!allFieldsFilled()) {
            Toast.makeText(mContext, mResources.getString(R.string.msg_sign_up_fields_missing),
                    Toast.LENGTH_LONG).show();
        } else {
            AppMember newUser = getNewUser();
            // the date of birth could not be parsed; the user has already been told
            if (newUser == null) {
                return;
            }

            String pin = mPin.getText().toString();
            // A dagger Lazy builds its value on the first get and returns that same instance
            // afterwards, so a second attempt reuses the request object with fresh parameters.
            CreateUserAccountRequest request = mRequest.get();
            request.setParameters(newUser, pin);
            // The dialog stays up until one of the onEvent handlers below dismisses it.
            mDialog.show();
            mRequestQueue.add(request);
        }
    }

    protected AppMember getNewUser() {
        AppMember newUser = new AppMember();
        newUser.setName(mName.getText().toString());
        newUser.setEmail(mEmail.getText().toString());
        Calendar cal = Calendar.getInstance();
        try {
            // The pattern matches the one DatePickerFragment formats with, so a picked 31 January
            // 1990 written as "31 Jan 1990" parses back to that day at midnight; both use the
            // default locale for month names.
            cal.setTime(new SimpleDateFormat("dd MMM yyyy").parse(mDOB.getText().toString()));
        } catch(ParseException ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, R.string.error_sign_up_date_format, Toast.LENGTH_LONG).show();
            // Null tells signUp to stop without queuing anything, and the remaining fields are
            // never read.
            return null;
        }
        newUser.setDOB(cal);
        newUser.setContactPhone(mPhone.getText().toString());
        newUser.setSecurityQuestion(mSecurityQuestion.getText().toString());
        newUser.setSecurityAnswer(mSecurityAnswer.getText().toString());
        return newUser;
    }

    /**
     * Any String posted on the bus while this fragment is registered counts as a successful
     * sign-up: the dialog closes and the back press leaves the form.
     */
    public void onEvent(String response) {
        mDialog.dismiss();
        Toast.makeText(mContext, "Sign up successful", Toast.LENGTH_LONG).show();
        getActivity().onBackPressed();
    }

    public void onEvent(ErrorEvent event) {
        mDialog.dismiss();
        String message;
        // Both a null and an empty message fall back to the generic error string, so an error
        // whose message is "" shows R.string.error.
        if (event.error.getMessage() != null && event.error.getMessage().length() > 0) {
            message = event.error.getMessage();
        } else {
            message = mResources.getString(R.string.error);
        }
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    private boolean allFieldsFilled() {
        // length() >= 1 rejects only empty boxes; a box holding just spaces passes.
        return mName.getText().length() >= 1 && mEmail.getText().length() >= 1
                && mPin.getText().length() >= 1 && mSecurityQuestion.getText().length() >= 1 &&
                mSecurityAnswer.getText().length() >= 1;
    }

    @Override
    public void onClick(View v) {
        // Views with any other id are ignored.
        switch(v.getId()) {
            case R.id.sign_up_security_question:
                getSecurityQuestion();
                break;
            case R.id.sign_up_dob:
                chooseDate();
                break;
            case R.id.sign_up_btn:
                signUp();
                break;
            case R.id.sign_up_sign_in:
                getActivity().onBackPressed();
                break;
        }
    }

    private void chooseDate() {
        DialogFragment newFragment = new DatePickerFragment();
        ((DatePickerFragment) newFragment).setDOB(mDOB);
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    private void getSecurityQuestion() {
        // The Lazy returns one request instance for every tap, and the dialog shown here is
        // dismissed by onEvent(AppSecurityQuestion[]).
        GetSecurityQuestionsRequest request = mRequestSecurity.get();
        mDialog.show();
        mRequestQueue.add(request);
    }

    public void onEvent(AppSecurityQuestion[] response) {
        mDialog.dismiss();
        showQuestions(response);
    }

    private void showQuestions(AppSecurityQuestion[] questions) {
        ArrayList<String> questionTexts = new ArrayList<>();
        // Titles keep the array's order, so the index the dialog reports maps straight back; an
        // empty array shows a dialog with only the cancel button.
        for(AppSecurityQuestion question : questions) {
            questionTexts.add(question.getTitle());
        }

        securityQuestionsDialog(questionTexts.toArray(new String[questionTexts.size()]),
                mSecurityQuestion);
    }

    private void securityQuestionsDialog(String[] optionNames, final EditText box) {
        // Held in a final local so the anonymous listener can read it; the item index the listener
        // receives points into this array.
        final String[] items = optionNames;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Select Questions");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int item) {
                // The chosen title replaces whatever text the box held.
                box.setText(items[item]);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Date picker that writes the chosen date into the TextView given through setDOB, or, when it
     * was recreated with the form, into the form's date box.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        private TextView dob;

        public void setDOB(TextView dob) {
            this.dob = dob;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so the
            // values pass through with no offset.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Starting from now leaves the time of day as it is. Calendar applies the set fields
            // together when getTime runs, so setting day 31 before month 0 is not clipped against
            // a shorter current month. For example, year 1990, month 0 and day 31 become "31 Jan
            // 1990".
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH, day);
            date.set(Calendar.MONTH, month);
            date.set(Calendar.YEAR, year);
            // The parent fragment is the SignUpFragment because chooseDate shows this picker
            // through its child fragment manager.
            if (dob == null) dob = (TextView) getParentFragment().getView().findViewById(R.id.sign_up_dob);
            dob.setText(new SimpleDateFormat("dd MMM yyyy").format(date.getTime()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After unregistering, events posted while the fragment is paused are not delivered to it.
        mBus.unregister(this);
        Timber.d("onPause(): Fragment EventBus unregistered");
    }

    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);
        Timber.d("onResume(): Fragment EventBus registered");
    }

    protected CharSequence getActionBarTitle() {
        // Returns the sign-up title from the string resources, read through getResources rather
        // than the injected mResources.
        return getResources().getString(R.string.title_sign_up);
    }
}
