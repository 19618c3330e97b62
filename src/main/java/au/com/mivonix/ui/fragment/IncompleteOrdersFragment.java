/*
 * Shows the app's incomplete orders as a list tab. getRequestData reloads the adapter from the app
 * object's order list, and a tap opens the ordering screen for the tapped row's store.
 */
package au.com.mivonix.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.adapters.IncompleteOrdersAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.base.IntentFactory;

import javax.inject.Inject;

public class IncompleteOrdersFragment extends BaseListFragment {

    @Inject IncompleteOrdersAdapter adapter;
    @Inject BaseActivity activity;
    @Inject IntentFactory intentFactory;
    @Inject Resources resources;
    @Inject NoQApp app;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row's store names the incomplete order to review.
        Intent intent = intentFactory.get(activity, IntentFactory.ORDERING_ACTIVITY);
        intent.putExtra("au.com.mivonix.EXTRA_STORE_ID", adapter.getItem(position).getStoreId());
        startActivity(intent);
    }

    @Override
    protected void getRequestData() {
        // Clearing first means each call replaces the list instead of appending duplicates.
        // setListAdapter then attaches the refreshed adapter.
        adapter.clear();
        adapter.addAll(app.getOrders());
        setListAdapter(adapter);
    }

    @Override
    public String getTabTitle() {
        // The tab label is a fixed literal, not a string resource.
        return "Incomplete";
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return resources.getString(R.string.my_orders);
    }
}
