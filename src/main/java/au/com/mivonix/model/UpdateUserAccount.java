/*
 * Bundles an email and PIN with an AppMember for an account update.
 */
package au.com.mivonix.model;

public class UpdateUserAccount {
    private String mEmail;
    private String mUserPin;
    private AppMember mMember;

    /**
     * Either build it empty and fill it through the setters, or pass all three values to the
     * second constructor; nothing checks them for null.
     */
    public UpdateUserAccount() {}

    public UpdateUserAccount(String mEmail, String mUserPin, AppMember mMember) {
        this.mEmail = mEmail;
        this.mUserPin = mUserPin;
        this.mMember = mMember;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmUserPin() {
        return mUserPin;
    }

    public void setmUserPin(String mUserPin) {
        this.mUserPin = mUserPin;
    }

    public AppMember getmMember() {
        return mMember;
    }

    public void setmMember(AppMember mMember) {
        this.mMember = mMember;
    }
}
