/*
 * Shows the categories of one store, fetched with a Volley request, and hands the chosen category
 * to other subscribers through the EventBus. getRequestData queues a GetCategoriesRequest tagged
 * with this fragment. The result comes back as an AppProductCategory[] event or an ErrorEvent, and
 * either one is delivered only while the fragment is registered, between onResume and onPause. If
 * there is exactly one category, the list is skipped: the back stack is popped and that category
 * is posted as if it had been tapped.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.adapters.CategoriesAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.model.AppProductCategory;
import au.com.mivonix.network.request.GetCategoriesRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lists the categories of one store, read from the "au.com.mivonix.EXTRA_STORE_ID" argument, and
 * posts the chosen AppProductCategory on the bus.
 */
public class CategoriesListFragment extends BaseListFragment {

    @Inject EventBus mBus;
    @Inject CategoriesAdapter mAdapter;
    @Inject Lazy<GetCategoriesRequest> mRequest;
    @Inject Dialog mDialog;
    @Inject RequestQueue mRequestQueue;
    @Inject FragmentManager mFragmentManager;
    @Inject Resources resources;
    @Override protected void getRequestData() {
        mDialog.show();
        // The Lazy builds the request on its first get; later calls return that same instance.
        GetCategoriesRequest request = mRequest.get();

        int storeId = getArguments().getInt("au.com.mivonix.EXTRA_STORE_ID");
        // A missing argument reads as 0 from getInt. The toast only warns, and the request is
        // still sent with store id 0.
        if (storeId == 0) {
            Toast.makeText(getActivity(), "Store ID is zero", Toast.LENGTH_LONG).show();
        }
        // Tagging with the fragment lets onDetach cancel exactly this fragment's requests through
        // cancelAll(this).
        request.setTag(this);
        request.setStoreId(storeId);
        mRequestQueue.add(request);
    }

    @Override public void onDetach() {
        super.onDetach();
        // Cancels every queued request tagged with this fragment, so no response is handled for it
        // after it detaches.
        if (mRequestQueue != null ) mRequestQueue.cancelAll(this);
    }

    @Override public void onPause() {
        super.onPause();
        mBus.unregister(this);
        // The dialog is dismissed only if it is showing, because a response or error may already
        // have closed it.
        if (mDialog.isShowing()) mDialog.dismiss();
    }

    @Override public void onResume() {
        super.onResume();
        mBus.register(this);
    }

    @Override public void onEvent(ErrorEvent event) {
        mDialog.dismiss();
        Timber.d(event.error.getMessage());
        Toast.makeText(getActivity(), "Error Occured: "
                + event.error.getMessage(), Toast.LENGTH_LONG).show();
    }

    public void onEvent(AppProductCategory[] response) {
        mDialog.dismiss();
        // Example: a response of one category pops the back stack and posts response[0]. Two or
        // more categories fill the adapter and show the list. An empty array also takes the else
        // path and shows an empty list.
        if (response.length == 1) {
            mFragmentManager.popBackStack();
            mBus.post(response[0]);
        } else {
            mAdapter.addAll(response);
            setListAdapter(mAdapter);
        }
    }

    @Override public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        AppProductCategory category = mAdapter.getItem(position);
        // Posts the same AppProductCategory type as the single-category path, so one subscriber
        // handles both a tap and an automatic pick.
        mBus.post(category);
    }

    @Override public CharSequence getActionBarTitle() {
        return resources.getString(R.string.title_categories);
    }
}
