package au.com.mivonix.ui.fragment;

import au.com.mivonix.model.AppMember;

/**
 * NB sign-up: the same form, but the member is made without a date of birth, so an empty date box
 * does not stop the sign-up.
 */
public class NBSignUpFragment extends SignUpFragment {

    /**
     * The member is made fresh from the form boxes on each call. No date of birth is set, so an
     * empty date box never reaches it.
     */
    @Override
    protected AppMember getNewUser() {
        AppMember newUser = new AppMember();
        newUser.setName(mName.getText().toString());
        newUser.setEmail(mEmail.getText().toString());
        newUser.setContactPhone(mPhone.getText().toString());
        newUser.setSecurityQuestion(mSecurityQuestion.getText().toString());
        newUser.setSecurityAnswer(mSecurityAnswer.getText().toString());
        return newUser;
    }
}
