/*
 * Holds a store search's criteria (keywords, store type, category, a delivery flag, a
 * taking-orders flag and an origin number) and turns them into JSON through Mapper.string for a
 * request.
 */
package au.com.mivonix.model;

import au.com.mivonix.util.Mapper;

public class AppStoreFilter {

    private static final String PREFS_KEY_SEARCH_CATEGORY = "search_category";
    private static final String PREFS_KEY_TAKING_ORDERS_ONLY = "taking_orders_only";
    private static final String PREFS_KEY_DELIVERS_ONLY = "delivers_only";

    /**
     * Fields start empty: origin 0, text criteria null and both flags false, which is all the
     * no-argument constructor leaves.
     */
    private int Origin = 0;
    private String Keywords = null;
    private String StoreType = null;
    private String Category = null;
    private boolean Delivers = false;
    private boolean TakingOrdersOnly = false;

    public AppStoreFilter() {}

    /**
     * Sets every criterion except Origin, which stays 0 until setOrigin is called.
     */
    public AppStoreFilter(String keywords, String storeType, String category, boolean delivers, boolean takingOrdersOnly) {
        this.Keywords = keywords;
        this.StoreType = storeType;
        this.Category = category;
        this.Delivers = delivers;
        this.TakingOrdersOnly = takingOrdersOnly;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        this.Keywords = keywords;
    }

    public String getStoreType() {
        return StoreType;
    }

    public void setStoreType(String storeType) {
        this.StoreType = storeType;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public boolean isDelivers() {
        return Delivers;
    }

    public void setDelivers(boolean delivers) {
        this.Delivers = delivers;
    }

    public boolean isTakingOrdersOnly() {
        return TakingOrdersOnly;
    }

    public void setTakingOrdersOnly(boolean takingOrdersOnly) {
        this.TakingOrdersOnly = takingOrdersOnly;
    }
    /**
     * Serializes the field values as they are at the moment of the call, so setters must run
     * before this.
     */
    public String toJson() {
        return Mapper.string(this);
    }

    public int getOrigin() {
        return Origin;
    }

    public void setOrigin(int origin) {
        Origin = origin;
    }
}
