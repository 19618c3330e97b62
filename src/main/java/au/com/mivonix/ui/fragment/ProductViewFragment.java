/*
 * Shows one product's name and image, with a button that posts a ProductAddEvent for that product.
 * onCreateView keeps the inflated root, and onActivityCreated then calls showLayout to fill it.
 * The product comes from setProduct, or else from the sticky AppProduct on the bus.
 */
package au.com.mivonix.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.mivonix.R;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.ProductAddEvent;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.network.imageloader.NoQImageLoader;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class ProductViewFragment extends OldBaseFragment implements View.OnClickListener {

    @Inject
    NoQImageLoader mImageLoader;

    @Inject
    EventBus mBus;

    AppProduct mProduct;
    View mRootView;

    /**
     * Returns this for chaining. A fragment the system recreates (e.g. on rotation) is not given
     * the product again; it takes the one the products list posted sticky.
     */
    public ProductViewFragment setProduct(AppProduct product) {
        mProduct = product;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product, container, false);
        assert rootView != null;
        mRootView = rootView;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, not in onCreateView, because mRootView is set and getActivity is available to
        // the image loader by this point.
        showLayout();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    protected void showLayout() {
        if (mProduct == null) mProduct = mBus.getStickyEvent(AppProduct.class);
        ((TextView) mRootView.findViewById(R.id.product_name)).setText(mProduct.getName());
        ImageView image = (ImageView) mRootView.findViewById(R.id.product_image);
        mImageLoader.loadImage(getActivity(), mProduct.getMainImageUrl(), image);

        mRootView.findViewById(R.id.btn_product_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_product_add:
                // Posts the product this screen shows, which is the sticky one if setProduct was
                // never called.
                mBus.post(new ProductAddEvent(mProduct));
                break;
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // Before a product is known, for example ahead of the sticky fallback in showLayout, the
        // title falls back to "Product".
        return mProduct != null ? mProduct.getName() : "Product";
    }
}
