/*
 * Lists the signed-in member's current orders. getRequestData takes a fresh CurrentOrdersRequest
 * from the Provider, fills it with the account's email and pin, tags it with this fragment, and
 * queues it on Volley while a dialog shows. The reply returns on the event bus as a
 * CurrentOrdersEvent or an ErrorEvent; each one dismisses the dialog, and a CurrentOrdersEvent
 * also fills the list. The bus subscription and any pending requests both end in onPause.
 */
package au.com.mivonix.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import au.com.mivonix.R;
import au.com.mivonix.adapters.MyOrdersAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.event.CurrentOrdersEvent;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.network.request.CurrentOrdersRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class CurrentOrdersFragment extends BaseListFragment {

    @Inject
    MyOrdersAdapter mAdapter;
    @Inject
    AccountUtil mAccountUtil;
    @Inject
    Provider<CurrentOrdersRequest> mRequest;
    @Inject
    Dialog mDialog;
    @Inject
    EventBus mBus;
    @Inject
    RequestQueue mRequestQueue;
    @Inject
    Resources resources;


    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // Posts the tapped row's item on the bus for whichever subscriber handles that type.
        mBus.post(mAdapter.getItem(position));
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return resources.getString(R.string.my_orders);
    }

    @Override
    protected void getRequestData() {

        // When no one is logged in, no request is made and no dialog is shown.
        if (!mAccountUtil.isLoggedIn()) {
            Timber.d("User is not logged in");
            return;
        }

        CurrentOrdersRequest request = mRequest.get();
        request.setParameters(mAccountUtil.email, mAccountUtil.userPin);
        mDialog.show();
        // The tag lets cancelAll in onPause drop only this fragment's requests.
        request.setTag(this);
        mRequestQueue.add(request);
    }

    public void onEvent(CurrentOrdersEvent event) {
        mDialog.dismiss();
        // The adapter replaces its rows with each reply, so a reload shows every order once.
        mAdapter.addAll(event.orders);
        // The adapter is attached again on each reply, so the list shows it after the first load.
        setListAdapter(mAdapter);
    }

    @Override
    public void onEvent(ErrorEvent event) {
        mDialog.dismiss();
        // The dialog is dismissed before the base class handles the error.
        super.onEvent(event);
    }

    @Override
    public String getTabTitle() {
        // This is a fixed label, not a string resource like the action bar title.
        return "Current";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);
        // the list's first show already asked (BaseListFragment.onResume); a return refreshes it
        if (mListView.getAdapter() != null) getRequestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
        // Cancelling here stops a reply arriving while the fragment is paused and unregistered; its
        // dialog goes with it (the next load shows it again).
        mRequestQueue.cancelAll(this);
        if (mDialog.isShowing()) mDialog.dismiss();
    }
}
