/*
 * Validates a coupon code against a set of order items in one store through the ValidateCouponNbx
 * endpoint over GET. Whatever the parser returns, null included, is wrapped in a
 * ValidateCouponEvent.
 */
package au.com.mivonix.network.request;

import au.com.mivonix.event.ValidateCouponEvent;
import au.com.mivonix.model.AppValidateCoupon;
import au.com.mivonix.model.MatchCoupon;
import au.com.mivonix.util.Mapper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MatchCouponRequest extends NoQGetRequest<AppValidateCoupon> {

    private MatchCoupon mCoupon;

    public MatchCouponRequest() {
        super(AppValidateCoupon.class);
    }

    public void setCoupon(MatchCoupon coupon) {
        mCoupon = coupon;
    }

    public String toJson() {
        // Serialises this request object itself with Mapper, not the coupon it holds.
        return Mapper.string(this);
    }

    @Override
    protected String getMethodName() {
        return "ValidateCouponNbx";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // setCoupon must run before the URL is built, since every parameter reads mCoupon; item
        // ids are serialised with Mapper, and storeId 12 is sent as the quoted text "12".
        params.put("orderItemIds", Mapper.string(mCoupon.getItemIds()));
        params.put("couponCode", addQuotes(mCoupon.getCouponCode()));
        params.put("storeId", addQuotes(Integer.toString(mCoupon.getStoreId())));

        return params;
    }

    @Override
    protected void deliverResponse(AppValidateCoupon response) {
        EventBus.getDefault().post(new ValidateCouponEvent(response));
    }
}
