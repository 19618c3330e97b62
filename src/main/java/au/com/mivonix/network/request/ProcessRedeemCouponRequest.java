/*
 * Redeems a coupon for a user over GET, optionally as a reservation, and posts the parsed String
 * result on the EventBus unchanged.
 */
package au.com.mivonix.network.request;

import java.util.HashMap;
import java.util.Map;

public class ProcessRedeemCouponRequest extends NoQGetRequest<String> {

    private boolean mIsReservation;
    private String mEmail;
    private String mUserPin;
    private String mCouponID;
    private String mReservationcode;

    public ProcessRedeemCouponRequest() {
        super(String.class);
    }

    public void setParameters(String email, String userPin, String couponID, boolean isReservation,
                              String reservationcode) {
        this.mEmail = email;
        this.mUserPin = userPin;
        this.mCouponID = couponID;
        this.mIsReservation = isReservation;
        this.mReservationcode = reservationcode;
    }

    @Override
    protected String getMethodName() {
        // Overridden because the default would cut the name at "Request" and drop it, while this
        // endpoint name ends in Request.
        return "ProcessRedeemCouponRequest";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", addQuotes(mEmail));
        params.put("userPin", addQuotes(mUserPin));
        params.put("couponID", addQuotes(mCouponID));
        // The flag goes bare as true or false; the reservation code is sent under the key
        // reservecode, quoted like the other strings.
        params.put("isReservation", String.valueOf(mIsReservation));
        params.put("reservecode", addQuotes(mReservationcode));

        return params;
    }
}
