package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import au.com.mivonix.R;
import au.com.mivonix.adapters.MyOrdersAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.PastOrdersEvent;
import au.com.mivonix.network.request.PastOrdersRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Lists the signed-in user's past orders, loaded each time the fragment resumes.
 */
public class PastOrdersFragment extends BaseListFragment {

    @Inject
    Resources resources;

    @Inject
    AccountUtil mAccountUtil;

    @Inject
    EventBus mBus;

    @Inject
    RequestQueue mRequestQueue;

    @Inject
    MyOrdersAdapter mAdapter;

    @Inject
    Provider<PastOrdersRequest> mRequest;

    @Inject
    Dialog mDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item itself is posted, so subscribers receive the order object as the event.
        mBus.post(mAdapter.getItem(position));
    }

    @Override
    protected void getRequestData() {
        // Nothing is requested when no account is signed in, so the dialog is never shown in that
        // case.
        if (mAccountUtil.isLoggedIn()) {
            PastOrdersRequest request = mRequest.get();
            request.setParameters(mAccountUtil.email, mAccountUtil.userPin);
            // Tagging with this lets onPause cancel the request with cancelAll(this).
            request.setTag(this);
            mDialog.show();
            mRequestQueue.add(request);
        }
    }

    public void onEvent(PastOrdersEvent event) {
        mDialog.dismiss();
        // The adapter replaces its rows with each reply, so a reload shows every order once.
        mAdapter.addAll(event.orders);
        setListAdapter(mAdapter);
    }

    @Override
    public void onEvent(ErrorEvent event) {
        mDialog.dismiss();
        super.onEvent(event);
    }

    @Override
    public String getTabTitle() {
        return "Past";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration precedes the request so the response event is not missed.
        mBus.register(this);
        // the list's first show already asked (BaseListFragment.onResume); a return refreshes it
        if (mListView.getAdapter() != null) getRequestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
        // Pending requests are cancelled while unregistered, as their events would have no
        // receiver; their dialog goes with them (the next load shows it again).
        mRequestQueue.cancelAll(this);
        if (mDialog.isShowing()) mDialog.dismiss();
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return resources.getString(R.string.my_orders);
    }
}
