/*
 * Builds the Intent that starts an activity chosen by an int id, addressed from the calling
 * activity. Extras the caller was started with are copied first, so values given to one screen
 * travel on to the next. The switch then sets the target class. An unknown id returns the caller's
 * own intent instead of the new one.
 */
package au.com.mivonix.base;

import android.app.Activity;
import android.content.Intent;

import au.com.mivonix.ui.activity.FavouritesActivity;
import au.com.mivonix.ui.activity.JoinNoQActivity;
import au.com.mivonix.ui.activity.MyOrdersActivity;
import au.com.mivonix.ui.activity.OrderingActivity;
import au.com.mivonix.ui.activity.ProductsActivity;
import au.com.mivonix.ui.activity.SettingsActivity;
import au.com.mivonix.ui.activity.ShowOrderActivity;
import au.com.mivonix.ui.activity.StoreLocationsActivity;
import au.com.mivonix.ui.activity.StoresListActivity;

public class IntentFactory {
    /**
     * Activity ids lie in 900–911 and sit apart from FragmentFactory's 2001–2025, so the two sets
     * cannot be confused.
     */
    public static final int PRODUCTS_ACTIVITY      = 901;
    public static final int STORES_LIST_ACTIVITY   = 900;
    public static final int ORDERING_ACTIVITY      = 902;
    public static final int JOIN_NOQ_ACTIVITY      = 903;
    public static final int MY_ORDERS_ACTIVITY     = 905;
    public static final int SETTINGS_ACTIVITY      = 906;
    public static final int CONTACT_US             = 910;
    public static final int SHOW_ORDER_ACTIVITY    = 907;
    public static final int STORE_LOCATIONS_ACTIVITY    = 908;

    public static final int CATERING_ACTIVITY      = 904;
    public static final int FAVORITES_ACTIVITY     = 911;

    public Intent get(Activity activity, int intentID) {
        Intent intent = new Intent();

        // Skipped when the caller has no extras, leaving the new intent empty apart from its
        // class.
        if (activity.getIntent().getExtras() != null) {
            // if activity was previously started with extras carry them along
            intent.putExtras(activity.getIntent().getExtras());
        }

        switch(intentID) {
            case STORES_LIST_ACTIVITY:
                intent.setClass(activity, StoresListActivity.class);
                break;

            case JOIN_NOQ_ACTIVITY:
                intent.setClass(activity, JoinNoQActivity.class);
                break;

            case PRODUCTS_ACTIVITY:
                intent.setClass(activity, ProductsActivity.class);
                break;

            case ORDERING_ACTIVITY:
                intent.setClass(activity, OrderingActivity.class);
                break;

            case MY_ORDERS_ACTIVITY:
                intent.setClass(activity, MyOrdersActivity.class);
                break;

            case SETTINGS_ACTIVITY:
                intent.setClass(activity, SettingsActivity.class);
                break;

            case FAVORITES_ACTIVITY:
                intent.setClass(activity, FavouritesActivity.class);
                break;

            case SHOW_ORDER_ACTIVITY:
                intent.setClass(activity, ShowOrderActivity.class);
                break;

            case STORE_LOCATIONS_ACTIVITY:
                intent.setClass(activity, StoreLocationsActivity.class);
                break;
            default:
                // The freshly built intent, extras included, is discarded, and the caller's own
                // intent object is handed back unchanged.
                intent = activity.getIntent();          // unknown id: return the current intent
                break;
        }
        return intent;
    }
}
