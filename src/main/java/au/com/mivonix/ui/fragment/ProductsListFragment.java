/*
 * Lists a store category's products and reacts to a choice by posting that product sticky on the
 * EventBus, where ProductViewFragment's fallback reads it. getRequestData shows a dialog and
 * queues a request built from the fragment's arguments. The reply arrives as a
 * ProductsResponseEvent or ErrorEvent while the fragment is registered between onResume and
 * onPause. Each handler dismisses the dialog. Queued requests are tagged with this fragment and
 * cancelled on detach.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import au.com.mivonix.adapters.ProductsAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.ProductsResponseEvent;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.network.request.GetStoreProductsRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class ProductsListFragment extends BaseListFragment {

    @Inject
    ProductsAdapter mAdapter;

    @Inject
    Lazy<GetStoreProductsRequest> mRequest;

    @Inject
    Dialog mDialog;

    @Inject
    FragmentManager mFragmentManager;

    @Inject
    EventBus mBus;

    @Inject
    RequestQueue mRequestQueue;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppProduct product = mAdapter.getItem(position);
        // Posted sticky so a screen that subscribes or reads later still gets the product.
        mBus.postSticky(product);
    }

    @Override
    protected void getRequestData() {
        mDialog.show();
        // Lazy.get returns the same request object on each call from this fragment.
        GetStoreProductsRequest request = mRequest.get();
        // Needs arguments set through setArg first; a missing store id key makes getInt return 0.
        Bundle args = getArguments();
        int storeId = args.getInt("au.com.mivonix.EXTRA_STORE_ID");
        String category = args.getString("au.com.mivonix.EXTRA_CATEGORY_NAME");
        request.setParameters(storeId, category);
        // The tag lets onDetach cancel exactly this fragment's requests.
        request.setTag(this);
        mRequestQueue.add(request);
    }

    @Override
    public void onEvent(ErrorEvent event) {
        mDialog.dismiss();
        Toast.makeText(getActivity(), "Error Occured: " + event.error.getMessage(), Toast.LENGTH_LONG).show();
    }

    public void onEvent(ProductsResponseEvent event) {
        mDialog.dismiss();
        AppProduct[] products = event.products;
        // With one product, the last back-stack entry is popped and that product is posted sticky.
        // Zero or several products fill the list instead.
        if (products.length == 1) {

            /**
             * If there is only one product in a category then we
             * directly open the ProductViewFragment
             */
            mFragmentManager.popBackStack();
            mBus.postSticky(products[0]);
        } else {
            mAdapter.addAll(products);
            setListAdapter(mAdapter);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRequestQueue.cancelAll(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While unregistered this fragment receives no bus events, so the dialog is dismissed here
        // rather than left for a handler.
        mBus.unregister(this);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);
    }

    public Fragment setArg(Bundle args) {
        setArguments(args);
        return this;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return getArguments().getString("au.com.mivonix.EXTRA_CATEGORY_NAME");
    }
}
