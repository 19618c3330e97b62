/*
 * Request body asking whether a coupon code applies to a set of item ids at one store, serialized
 * to JSON by Mapper.string.
 */
package au.com.mivonix.model;

import au.com.mivonix.util.Mapper;

import java.util.List;

public class MatchCoupon {

    public MatchCoupon(String couponCode, List<Integer> itemIds, int mStoreId) {
        this.couponCode = couponCode;
        // Keeps the caller's list itself, so later changes to that list show up in the toJson
        // output.
        this.itemIds = itemIds;
        this.storeId = mStoreId;
    }

    public String toJson() {
        return Mapper.string(this);
    }

    private String couponCode;
    private List<Integer> itemIds;
    private int storeId;

    public String getCouponCode() {
        return couponCode;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int mStoreId) {
        this.storeId = mStoreId;
    }
}
