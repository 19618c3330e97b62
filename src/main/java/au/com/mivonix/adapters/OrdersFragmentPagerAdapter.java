/*
 * Maps each pager position to a fragment key in PAGES and builds that page through the
 * FragmentFactory, so the tabs follow the array's order.
 */
package au.com.mivonix.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import au.com.mivonix.base.FragmentFactory;

/**
 * The three tabs of My Orders: incomplete, current and past orders.
 */
public class OrdersFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Position 0 is incomplete, 1 current and 2 past; getCount follows the array length, so adding
     * a key adds a tab.
     */
    private static final int[] PAGES = { FragmentFactory.INCOMPLETE_ORDERS,
            FragmentFactory.CURRENT_ORDERS, FragmentFactory.PAST_ORDERS };

    final FragmentFactory mFragmentFactory;

    public OrdersFragmentPagerAdapter(FragmentManager fm, FragmentFactory ff) {
        super(fm);
        mFragmentFactory = ff;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached yet for the position.
        return mFragmentFactory.get(PAGES[position]);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }
}
