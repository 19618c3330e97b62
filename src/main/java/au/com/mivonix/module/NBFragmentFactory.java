/*
 * Maps a screen flag to a new fragment for the NB variant and passes the extra object to the
 * fragments that take one. Any flag not handled here goes, with its extra, to the base
 * FragmentFactory. Callers must pass an extra whose type matches the flag.
 */
package au.com.mivonix.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.ui.fragment.CreditCardDetailsFragment;
import au.com.mivonix.ui.fragment.NBAccountDetailsFragment;
import au.com.mivonix.ui.fragment.NBHomeFragment;
import au.com.mivonix.ui.fragment.NBProductViewFragment;
import au.com.mivonix.ui.fragment.NBProductsListFragment;
import au.com.mivonix.ui.fragment.NBShowOrderFragment;
import au.com.mivonix.ui.fragment.NBSignUpFragment;

public class NBFragmentFactory extends FragmentFactory {

    /**
     * This value is used as a case label beside the base flags, so if it equalled one of them the
     * switch would not compile.
     */
    public static final int CREDIT_CARD_DETAILS = 2101;

    @Override
    public Fragment get(int flag, Object extra) {
        final Fragment fragment;
        switch (flag) {
            case HOME_FRAGMENT:
                fragment = new NBHomeFragment();
                break;
            case PRODUCTS_LIST:
                // The extra must be a Bundle or null, and any other type throws
                // ClassCastException.
                fragment = new NBProductsListFragment().setArg((Bundle) extra);
                break;
            case PRODUCT_VIEW:
                fragment = new NBProductViewFragment();
                break;
            case SIGN_UP_FRAGMENT:
                fragment = new NBSignUpFragment();
                break;
            case ACCOUNT_DETAILS:
                // The extra is cast to AppMember, so a mismatched object fails here rather than
                // inside the fragment.
                fragment = new NBAccountDetailsFragment().setUser((AppMember) extra);
                break;
            case SHOW_ORDER:
                // The extra is cast to AppOrder and passed to the fragment as the order to show.
                fragment = new NBShowOrderFragment().setOrder((AppOrder) extra);
                break;
            case CREDIT_CARD_DETAILS:
                fragment = new CreditCardDetailsFragment();
                break;
            default:
                // This handles base flags that are not overridden above, as well as unknown flags.
                fragment = super.get(flag, extra);
                break;
        }
        return fragment;
    }
}
