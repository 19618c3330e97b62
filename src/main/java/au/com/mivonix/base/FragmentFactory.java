/*
 * Maps integer fragment ids to new fragment instances, one fresh object per call. The ids are int
 * constants grouped by flow. get finds the id in one switch and builds the matching fragment. For
 * cases that need it, the untyped args are cast to the type that case expects and passed through a
 * setter. An id with no case throws IllegalStateException, so a caller gets a fragment or an
 * exception, never null.
 */
package au.com.mivonix.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;

import au.com.mivonix.model.AppMember;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.ui.dialog.DatePickerDialog;
import au.com.mivonix.ui.dialog.LoginDialog;
import au.com.mivonix.ui.dialog.PinEntryDialog;
import au.com.mivonix.ui.fragment.AccountDetailsFragment;
import au.com.mivonix.ui.fragment.AddFavouriteOrderFragment;
import au.com.mivonix.ui.fragment.CategoriesListFragment;
import au.com.mivonix.ui.fragment.ChangePinFragment;
import au.com.mivonix.ui.fragment.CurrentOrdersFragment;
import au.com.mivonix.ui.fragment.FZCreditCardFragment;
import au.com.mivonix.ui.fragment.FavouritesListFragment;
import au.com.mivonix.ui.fragment.HomeFragment;
import au.com.mivonix.ui.fragment.IncompleteOrdersFragment;
import au.com.mivonix.ui.fragment.PastOrdersFragment;
import au.com.mivonix.ui.fragment.ProductViewFragment;
import au.com.mivonix.ui.fragment.ProductsListFragment;
import au.com.mivonix.ui.fragment.ReviewOrderFragment;
import au.com.mivonix.ui.fragment.SettingsFragment;
import au.com.mivonix.ui.fragment.ShowOrderFragment;
import au.com.mivonix.ui.fragment.SignUpFragment;
import au.com.mivonix.ui.fragment.StoresListFragment;
import au.com.mivonix.ui.fragment.StoresMapFragment;
import au.com.mivonix.ui.fragment.SurveyFragment;
import au.com.mivonix.ui.fragment.TimeSelectFragment;
import au.com.mivonix.ui.fragment.UpdateAddressFragment;

/**
 * This class provide all necessary fragments as instances
 */
public class FragmentFactory {

    /*---------------------------------------------------------------------------------
        Ordering flow
    ---------------------------------------------------------------------------------*/
    public static final int HOME_FRAGMENT           = 2013;
    /**
     * Ordering ids run downward from 2013 to 2001. Any new id must differ from every value used in
     * the switch, since two equal case labels would not compile.
     */
    public static final int STORES_LIST             = 2012;
    public static final int DELIVERY                = 2011;
    public static final int SHOW_ORDER              = 2010;
    public static final int UPDATE_CREDIT_CARD      = 2009;
    public static final int DIALOG_USERPIN          = 2008;
    public static final int DIALOG_LOGIN            = 2007;
    public static final int MAP_FRAGMENT            = 2006;
    public static final int CONFIRM_ORDER           = 2005;
    public static final int REVIEW_ORDER            = 2004;
    public static final int PRODUCT_VIEW            = 2003;
    public static final int PRODUCTS_LIST           = 2002;
    public static final int CATEGORIES_LIST         = 2001;
    /**
     * ----------------------------------------------------------------------------------
     * MY ORDERS ACTIVITY
     * ----------------------------------------------------------------------------------
     */
    public static final int INCOMPLETE_ORDERS       = 2014;
    /**
     * My-orders ids continue upward from HOME_FRAGMENT at 2013.
     */
    public static final int CURRENT_ORDERS          = 2015;
    public static final int PAST_ORDERS             = 2016;

    /**
     * ----------------------------------------------------------------------------------
     * MISC
     * ----------------------------------------------------------------------------------
     */
    public static final int DIALOG_DATEPICKER       = 2017;
    /**
     * Ids from here on keep rising by one, reaching 2025.
     */
    public static final int SETTINGS_FRAGMENT       = 2018;

    /**
    * ----------------------------------------------------------------------------------
    * ACCOUNT FRAGMENTS
    * ----------------------------------------------------------------------------------
    */
    public static final int ACCOUNT_DETAILS         = 2019;
    /**
     * UPDATE_ADDRESS, like ACCOUNT_DETAILS, expects an AppMember as args.
     */
    public static final int UPDATE_ADDRESS          = 2020;
    public static final int SIGN_UP_FRAGMENT        = 2021;
    public static final int SURVEY_FRAGMENT         = 2022;

    public static final int FAVORITES_FRAGMENT      = 2023;
    public static final int ADD_FAVORITE_FRAGMENT   = 2024;
    public static final int CHANGE_USER_PIN         = 2025;

    /**
     * Passes null args. A null cast always succeeds, so cases that take args get null in their
     * setter rather than a ClassCastException.
     */
    public Fragment get(int fragmentID) {
       return get(fragmentID, null);
    }

    /**
     * The type of args must match the case: Bundle for PRODUCTS_LIST, AppProduct for PRODUCT_VIEW,
     * Pair for CONFIRM_ORDER and DIALOG_DATEPICKER, AppMember for the account cases, AppOrder for
     * the order, survey and favourite cases. Any other non-null type throws ClassCastException.
     */
    public Fragment get(int fragmentID, Object args) {
        Fragment fragment = null;
        switch(fragmentID) {
            /*----------------------------------------------------------------------------------
                         Order and Transaction oriented fragments
            ----------------------------------------------------------------------------------*/
                case STORES_LIST:
                    fragment = new StoresListFragment();
                    break;
                case HOME_FRAGMENT:
                    fragment = new HomeFragment();
                    break;
                case CATEGORIES_LIST:
                    fragment = new CategoriesListFragment();
                    break;
                case PRODUCTS_LIST:
                    // The setter's result is assigned to a Fragment, so these setters return the
                    // fragment for chaining.
                    fragment = new ProductsListFragment().setArg((Bundle)args);
                    break;
                case PRODUCT_VIEW:
                    fragment = new ProductViewFragment().setProduct((AppProduct)args);
                    break;
                case REVIEW_ORDER:
                    fragment = new ReviewOrderFragment().setOrder((AppOrder)args);
                    break;
                case CONFIRM_ORDER:
                    // CONFIRM_ORDER yields a TimeSelectFragment, configured from an untyped Pair.
                    fragment = new TimeSelectFragment().setArgs((Pair)args);
                    break;
                case MAP_FRAGMENT:
                    fragment = new StoresMapFragment();
                    break;
                case INCOMPLETE_ORDERS:
                    fragment = new IncompleteOrdersFragment();
                    break;
                case CURRENT_ORDERS:
                    fragment = new CurrentOrdersFragment();
                    break;
                case PAST_ORDERS:
                    fragment = new PastOrdersFragment();
                    break;
                case SHOW_ORDER:
                    fragment = new ShowOrderFragment().setOrder((AppOrder)args);
                    break;
            /*----------------------------------------------------------------------------------
                        Dialog fragments
            ----------------------------------------------------------------------------------*/
                case DIALOG_LOGIN:
                    // The dialogs are built here too, so callers show them as fragments like any
                    // other id.
                    fragment = new LoginDialog();
                    break;
                case DIALOG_DATEPICKER:
                    // The date picker also takes its configuration as an untyped Pair.
                    fragment = new DatePickerDialog().setArgs((Pair)args);
                    break;
                case DIALOG_USERPIN:
                    fragment = new PinEntryDialog();
                    break;

            /*----------------------------------------------------------------------------------
                        Account module
            ----------------------------------------------------------------------------------*/
                case ACCOUNT_DETAILS:
                    fragment = new AccountDetailsFragment().setUser((AppMember)args);
                    break;
                case UPDATE_ADDRESS:
                    fragment = new UpdateAddressFragment().setUser((AppMember)args);
                    break;
                case UPDATE_CREDIT_CARD:
                    // UPDATE_CREDIT_CARD takes no args and yields an FZCreditCardFragment.
                    fragment = new FZCreditCardFragment();
                    break;
                case SIGN_UP_FRAGMENT:
                    fragment = new SignUpFragment();
                    break;
                case SURVEY_FRAGMENT:
                    fragment = new SurveyFragment().setOrder((AppOrder)args);
                    break;
                case FAVORITES_FRAGMENT:
                    fragment = new FavouritesListFragment();
                    break;
                case ADD_FAVORITE_FRAGMENT:
                    fragment = new AddFavouriteOrderFragment().setOrder((AppOrder)args);
                    break;
                case CHANGE_USER_PIN:
                    fragment = new ChangePinFragment();
                    break;
            /*----------------------------------------------------------------------------------
                        Settings
            ----------------------------------------------------------------------------------*/
                case SETTINGS_FRAGMENT:
                    fragment = new SettingsFragment();
                    break;
                default:
                    // Reached by any id without a case, e.g. an IntentFactory id such as 901.
                    throw new IllegalStateException("No fragment object defined in FragmentFactory");
            }
        // Non-null here, since every case assigns a new instance and the default throws.
        return fragment;
    }
}
