/*
 * Central constants for the app: notification ids, polling and re-login timings, and nested groups
 * of request parameter names, service method names, search defaults, intent extra keys, a request
 * code and preference keys. Every value is a compile-time constant, so code that uses it gets the
 * value inlined.
 */
package au.com.mivonix.common;

public class NoQ {
    public static final int ORDER_DECLINED_NOTIFICATION = 1002;
    public static final int ORDER_STATUS_NOTIFICATION = 1001;
    public static final long VIBRATE_DURATION = 300;

    /**
     * One minute: 60 × 1000 = 60000 ms.
     */
    public static final long POLLING_INTERVAL_IN_MILLISECONDS = 60000L;
    public static final int CHECK_ORDER_STATUS = 1002;
    public static final String ORDER_STATUSES = "OrderStatuses";
    /**
     * Thirty minutes, which is 1,800,000 ms once converted.
     */
    public static final int RELOGIN_TIME_MINUTES = 30;

    /**
     * These nested classes are inner (non-static) classes, yet they may hold these members because
     * compile-time constants can be static in inner classes; read them as NoQ.Params.KEY.
     */
    public class Params {
        public static final String CURRENT_USER_PIN = "currentUserPin";
        public static final String NEW_USER_PIN = "newUserPin";
        public static final String USER_PIN = "userPin";
        public static final String MEMBER = "member";
        public static final String STORE_ID = "storeId";
        public static final String START_INDEX = "startIndex";
        public static final String MAX_COUNT = "maxCount";
        public static final String RANGE = "range";
        public static final String ORIGIN = "origin";
        public static final String CATEGORY = "category";
        public static final String ORDER_ID = "orderId";
        public static final String COUPON_CODE = "couponCode";
        public static final String ANSWER_LIST = "answerList";
        public static final String ORDER_ITEM_IDS = "orderItemIds";
        public static final String DEVICE_ID = "deviceId";
        public static final String STORE_FILTER = "storeFilter";
        /**
         * Same text as COUPON_CODE, so both constants name the same key.
         */
        public static final String COUPON_CODE_NBX = "couponCode";
        public static final String COUPON_ID = "couponID";
        public static final String IS_RESERVATION = "isReservation";
        public static final String TITLE = "title";
        public static final String RESERVATIONCODE = "reservecode";
        public static final String EMAIL = "email";
    }

    /**
     * Operation names kept as exact strings. A constant's name need not match its value; for
     * example, MATCH_COUPON maps to ValidateCouponNbx.
     */
    public class Services {
        /**
         * Versioned name: the value carries a V2 suffix that the constant name omits, as
         * AUTHENTICATE_USER's does too.
         */
        public static final String FIND_STORES = "FindStoresV2";
        public static final String AUTHENTICATE_USER = "AuthenticateUserV2";
        public static final String UPDATE_USER_ACCOUNT = "UpdateUserAccount";
        public static final String UPDATE_USER_PIN = "UpdateUserPin";
        public static final String GET_CURRENT_ORDERS = "GetCurrentOrders";
        public static final String GET_CURRENT_ORDERS_FRANCHISE = "GetCurrentOrdersForFranchise";
        public static final String GET_PAST_ORDERS = "GetPastOrders";
        public static final String GET_PAST_ORDERS_FRANCHISE = "GetPastOrdersForFranchise";
        public static final String GET_ORDER = "GetOrder";
        public static final String CANCEL_ORDER = "CancelOrder";
        public static final String VALIDATE_COUPON = "ValidateCoupon";
        public static final String GET_STORE = "GetStore";
        public static final String GET_STORE_PRODUCT_CATEGORIES = "GetStoreProductCategories";
        public static final String GET_STORE_PRODUCTS = "GetStoreProducts";
        public static final String GET_RECOMMENDED_PRODUCTS = "GetRecommendedProducts";
        public static final String REQUEST_ORDER = "RequestOrder";
        public static final String UPDATE_CC_DETAILS = "UpdateCreditCardDetails";
        public static final String GET_STORE_SURVEY = "GetSurveyForStore";
        public static final String SAVE_SURVEY_ANSWER = "SaveSurveyAnswerForOrder";
        public static final String LIKE_STORE = "LikeStore";
        public static final String GET_FAVOURITE_ORDERS = "GetFavouriteOrders";
        public static final String ACCEPT_ORDER_ALT_TIME = "AcceptOrderAltTime";
        public static final String MATCH_COUPON = "ValidateCouponNbx";
    }

    /**
     * Defaults for searches and listings; SEARCH_RADIUS of 5000 m is 5 km.
     */
    public class Defaults {
        public static final int START_INDEX = 0;
        public static final int MAX_COUNT = 100;
        public static final int SEARCH_RADIUS = 5000;    // in meters
        public static final int MAX_STORES = 50;        // maximum number of stores to return (as default)
        public static final int FEATURED_STORES = 20;
    }

    /**
     * Intent extra keys. Most are prefixed with the package name to keep them unique across apps,
     * but CHECK_ORDER_STATUS uses its bare name.
     */
    public class Extras {
        public static final String STORE_ID = "au.com.mivonix.EXTRA_STORE_ID";
        public static final String ORDER_ID = "au.com.mivonix.EXTRA_ORDER_ID";
        public static final String CATEGORY_NAME = "au.com.mivonix.EXTRA_CATEGORY_NAME";
        public static final String FROM_NOTIFICATION = "au.com.mivonix.EXTRA_FROM_NOTIFICATION";
        public static final String DELIVERY = "au.com.mivonix.EXTRA_DELIVERY";
        public static final String UUID = "au.com.mivonix.EXTRA_UUID";
        public static final String CHECK_ORDER_STATUS = "CHECK_ORDER_STATUS";

    }

    /**
     * A code passed with a started activity so that its result can be matched; 550 fits within the
     * 16 bits Android allows for such codes.
     */
    public class RequestCode {
        public static final int REQUEST_CODE_PIN_ENTRY = 550;
    }

    /**
     * Key names for stored settings. A constant name and its stored text can differ, as with
     * PREFS_KEY_SEARCH_RESULTS and prefs_key_max_stores, and only the text matters to values saved
     * before.
     */
    public class Prefs {
        public static final String PREFS_KEY_SIGNED_IN_USER = "prefs_key_signed_in_user";
        public static final String PREFS_KEY_SIGNED_IN_PIN = "prefs_key_signed_in_pin";
        public static final String PREFS_KEY_LAST_USER = "prefs_key_last_user";
        public static final String PREFS_KEY_KEEP_SIGNED_IN = "prefs_key_keep_signed_in";
        public static final String PREFS_KEY_SEARCH_RADIUS = "prefs_key_search_radius";
        public static final String PREFS_KEY_SEARCH_RESULTS = "prefs_key_max_stores";
    }
}
