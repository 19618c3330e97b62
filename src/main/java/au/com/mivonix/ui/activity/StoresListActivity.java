package au.com.mivonix.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;

import au.com.mivonix.NoQApp;
import au.com.mivonix.adapters.StoresFragmentPagerAdapter;
import au.com.mivonix.base.BaseTabsActivity;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.event.LocationUpdatedEvent;
import au.com.mivonix.event.StoreClickedEvent;
import au.com.mivonix.network.request.FindStoresRequest;
import au.com.mivonix.ui.dialog.LocationUpdateDialog;
import au.com.mivonix.ui.fragment.ViewPagerFragment;
import au.com.mivonix.util.LocationUtil;

import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Stores near the user, as a list and on a map. Without a known location it asks the device and
 * offers the postcode dialog; once a location is known the stores are searched. Picking a store
 * makes it the current store and opens its menu.
 */
public class StoresListActivity extends BaseTabsActivity {

    public static final String EXTRA_STORE_ID = "au.com.mivonix.EXTRA_STORE_ID";

    @Inject StoresFragmentPagerAdapter mPagerAdapter;
    @Inject EventBus mBus;
    @Inject RequestQueue mRequestQueue;
    @Inject Provider<FindStoresRequest> mFindStoresRequest;
    @Inject LocationUpdateDialog mLocationDialog;
    @Inject LocationUtil mLocationUtil;
    @Inject IntentFactory mIntentFactory;
    @Inject NoQApp mApp;
    @Inject ViewPagerFragment mViewPagerFragment;

    private boolean mAskLocation;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a location the device is asked, and the postcode dialog offered.
        mAskLocation = mBus.getStickyEvent(Location.class) == null;
        if (mAskLocation) mLocationUtil.init();
    }

    @Override public FragmentPagerAdapter getInjectedPagerAdapter() {
        return mPagerAdapter;
    }

    @Override protected void onResume() {
        super.onResume();
        mBus.register(this);
    }

    @Override protected void onPostResume() {
        super.onPostResume();
        // Searched on every return, so changed search settings apply; the pages are registered by now.
        if (mBus.getStickyEvent(Location.class) != null) {
            findStores();
        } else if (mAskLocation) {
            // Asked once. The dialog goes in the pager's own fragment manager: support-v4 19.1
            // would take a container-less fragment in the activity's one for the map's <fragment>.
            mAskLocation = false;
            mLocationDialog.show(mViewPagerFragment.getChildFragmentManager(), "location");
        }
    }

    @Override protected void onPause() {
        super.onPause();
        mBus.unregister(this);
        mRequestQueue.cancelAll(this);
    }

    private void findStores() {
        // The request takes the sticky location when it is made.
        FindStoresRequest request = mFindStoresRequest.get();
        request.setTag(this);
        mRequestQueue.add(request);
    }

    public void onEvent(LocationUpdatedEvent event) {
        findStores();
    }

    public void onEvent(StoreClickedEvent event) {
        mApp.setCurrentStore(event.store);
        Intent intent = mIntentFactory.get(this, IntentFactory.PRODUCTS_ACTIVITY);
        intent.putExtra(EXTRA_STORE_ID, event.store.getId());
        startActivity(intent);
    }
}
