/*
 * Order submission pairing the customer's email and PIN with an AppOrder and a flag for keeping
 * the payment token, serialized to JSON by Mapper.string.
 */
package au.com.mivonix.model;

import au.com.mivonix.util.Mapper;

public class RequestOrder {

    private String email;
    private String userPin;
    private boolean saveToken;
    private AppOrder order;

    /**
     * saveToken is not set here and stays false until setSaveToken is called.
     */
    public RequestOrder(String email, String pin, AppOrder order) {
        this.email = email;
        userPin = pin;
        this.order = order;
    }

    /**
     * Forwards to the wrapped order, so an order must be present first. After the no-argument
     * constructor, call setOrder before this, or it fails with NullPointerException.
     */
    public void setOrigin(int mOrigin)
    {
        order.setOrigin(mOrigin);
    }

    public RequestOrder() {
    }

    public String toJson() {
        return Mapper.string(this);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public AppOrder getOrder() {
        return order;
    }

    public void setOrder(AppOrder order) {
        this.order = order;
    }

    public boolean isSaveToken() {
        return saveToken;
    }

    public void setSaveToken(boolean saveToken) {
        this.saveToken = saveToken;
    }
}
