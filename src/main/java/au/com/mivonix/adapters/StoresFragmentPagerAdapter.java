/*
 * Feeds a two-page pager, with the store list at position 0 and the map at position 1, both taken
 * from the FragmentFactory.
 */
package au.com.mivonix.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import au.com.mivonix.base.FragmentFactory;

public class StoresFragmentPagerAdapter extends FragmentPagerAdapter {

    final FragmentFactory mFragmentFactory;

    public StoresFragmentPagerAdapter(FragmentManager fm, FragmentFactory ff) {
        super(fm);
        mFragmentFactory = ff;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Positions other than 0 and 1 yield null, but getCount limits the pager to those two.
        switch(position){
            case 0:
                fragment = mFragmentFactory.get(FragmentFactory.STORES_LIST);
                break;
            case 1:
                fragment = mFragmentFactory.get(FragmentFactory.MAP_FRAGMENT);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases handled in getItem.
        return 2;
    }

}
