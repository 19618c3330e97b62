/*
 * Holds the reply to a coupon check: the amount saved, a response code and message, and the coupon
 * id, copied from Builders.AppCouponValidateBuilder when Jackson reads the JSON.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(builder = Builders.AppCouponValidateBuilder.class )
public class AppValidateCoupon {

    /**
     * These fields have no setters, so values stay as the builder gave them.
     */
    private float savedAmount;
    private int responseCode;
    private int couponId;
    private String responseMessage;

    public AppValidateCoupon(Builders.AppCouponValidateBuilder builder) {
        this.responseCode = builder.ResponseCode;
        this.couponId = builder.CouponId;
        this.responseMessage = builder.ResponseMessage;
        this.savedAmount = builder.SavedAmount;
    }

    public float getSavedAmount() {
        return savedAmount;
    }
    public int getResponseCode() {
        return responseCode;
    }
    public int getCouponId() {
        return couponId;
    }
    public String getResponseMessage() {
        return responseMessage;
    }
}
