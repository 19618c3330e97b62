package au.com.mivonix.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseFragment;
import au.com.mivonix.base.BaseTabsActivity;
import au.com.mivonix.util.ResourceUtil;

/**
 * The pager of a BaseTabsActivity: a row of tabs, one per page, titled by each page's
 * getTabTitle(), over a ViewPager showing the activity's pager adapter.
 */
public class ViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private LinearLayout mTabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseTabsActivity. Its adapter supplies both the pages and, through
        // getItem, the tab titles.
        FragmentPagerAdapter adapter = ((BaseTabsActivity) getActivity()).getInjectedPagerAdapter();

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        mTabs = new LinearLayout(getActivity());
        // The tab row is 48 dp tall, turned into pixels for the screen's density.
        root.addView(mTabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dpToPx(48)));

        // The pages are added to the container with the pager's id, so the pager needs one: a
        // fixed one, so that after a recreation the restored pages are found under it.
        mViewPager = new ViewPager(getActivity());
        mViewPager.setId(R.id.view_pager);
        // Zero height with weight 1 gives the pager all the height left below the tabs.
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getActivity());
            // getItem is called here only to read the title. Every page must be a BaseFragment, or
            // this cast fails.
            tab.setText(((BaseFragment) adapter.getItem(i)).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // false jumps straight to the page, without the scroll animation.
                    mViewPager.setCurrentItem(position, false);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }

        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        // The listener is not called for the first page, so the first tab is marked here. The tabs
        // must already exist.
        onPageSelected(0);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only when this pager is removed for good. A recreation keeps the pages so the restored
        // pager can find them.
        if (!isRemoving()) return;
        // The pages live in the activity's FragmentManager: they go with this pager, and a pager
        // made again (as after signing in) makes its own.
        FragmentTransaction pages = getFragmentManager().beginTransaction();
        for (Fragment page : getFragmentManager().getFragments()) {
            // Pages are matched by the container id the pager gave them. The list can hold null
            // entries.
            if (page != null && page.getId() == mViewPager.getId()) pages.remove(page);
        }
        pages.commit();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override public void onPageSelected(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            // Exactly one tab is bold and selected; with a position past the last tab, none is.
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(i == position);
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override public void onPageScrollStateChanged(int state) { }
}
