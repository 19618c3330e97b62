/*
 * Immutable event holding one coupon validation result, fixed at construction.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppValidateCoupon;

public class ValidateCouponEvent {

    public final AppValidateCoupon coupon;

    public ValidateCouponEvent(AppValidateCoupon coupon) {
        this.coupon = coupon;
    }

}
