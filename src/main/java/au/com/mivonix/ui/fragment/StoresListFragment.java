/*
 * List tab of the stores screen, which fills its list from AppStoreResult events and turns item
 * taps into StoreClickedEvent posts marked as coming from the list.
 */
package au.com.mivonix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import au.com.mivonix.R;
import au.com.mivonix.adapters.StoresAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.event.StoreClickedEvent;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.model.AppStoreResult;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

/** Fragment showing the list of stores. */
public class StoresListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

    /**
     * Package-visible so the generated adapter can set them.
     */
    @Inject StoresAdapter mAdapter;
    @Inject EventBus mBus;

    @Override
    protected void getRequestData() {}

    @Override
    public String getTabTitle() {
        return "List";
    }

    public void onEvent(AppStoreResult response) {
        Timber.d("Got AppStoreResult");
        // The adapter gets the stores first and is then attached, so a repeated result replaces
        // the data and re-attaches the same adapter.
        mAdapter.setData(response.getStores());
        setListAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        AppStore store = mAdapter.getItem(position);
        // STORES_LIST tells receivers the tap came from this list rather than the map.
        mBus.post(new StoreClickedEvent(store, StoreClickedEvent.STORES_LIST));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration replays the latest AppStoreResult at once, so the list fills even if
        // the result was posted before this tab resumed.
        mBus.registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return getResources().getString(R.string.title_stores_list);
    }
}
