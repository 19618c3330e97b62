package au.com.mivonix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.event.ProductAddEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.model.AppProductCategory;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.network.request.GetStoreRequest;

import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * A store's menu: its categories, the products of the chosen category, then the chosen product.
 * An added product goes into the store's incomplete order, which is then reviewed. Started for
 * a store that is not the current one (as the system may), it fetches the store and makes it current.
 */
public class ProductsActivity extends BaseActivity {

    public static final String EXTRA_CATEGORY_NAME = "au.com.mivonix.EXTRA_CATEGORY_NAME";

    @Inject FragmentManager mFragmentManager;
    @Inject FragmentFactory mFragmentFactory;
    @Inject IntentFactory mIntentFactory;
    @Inject EventBus mBus;
    @Inject NoQApp mApp;
    @Inject RequestQueue mRequestQueue;
    @Inject Provider<GetStoreRequest> mStoreRequest;

    private int mStoreId;
    private String mCategoryName;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // 0 when the extra is missing.
        mStoreId = getIntent().getIntExtra(StoresListActivity.EXTRA_STORE_ID, 0);

        AppStore current = mApp.getCurrentStore();
        // The reply comes back as onEvent(AppStore), which makes it current only if its id
        // matches.
        if (current == null || current.getId() != mStoreId) {
            GetStoreRequest request = mStoreRequest.get();
            request.setStoreId(mStoreId);
            request.setTag(this);
            mRequestQueue.add(request);
        }
        if (savedInstanceState == null) {
            // The categories list reads the store from its arguments. It is on the back stack so
            // that a single category, which pops the list, leaves only its products.
            Fragment categories = mFragmentFactory.get(FragmentFactory.CATEGORIES_LIST);
            categories.setArguments(getIntent().getExtras());
            mFragmentManager.beginTransaction().add(R.id.fragment_container, categories).addToBackStack(null).commit();
        }
    }

    /**
     * The first screen on the back stack leaves the store's menu.
     */
    @Override public void onBackPressed() {
        // The categories list is on the back stack too, so a count of 1 means the first screen;
        // popping it would leave an empty page.
        if (mFragmentManager.getBackStackEntryCount() > 1) {
            mFragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        mBus.register(this);
    }

    @Override protected void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    /**
     * null until a category is picked; it is kept only in memory, so a recreated page starts
     * without it.
     */
    public String getCategoryName() {
        return mCategoryName;
    }

    public void onEvent(AppProductCategory category) {
        mCategoryName = category.getName();
        // The products list gets the store id and category name in its arguments.
        Bundle args = new Bundle();
        args.putInt(StoresListActivity.EXTRA_STORE_ID, mStoreId);
        args.putString(EXTRA_CATEGORY_NAME, mCategoryName);
        show(mFragmentFactory.get(FragmentFactory.PRODUCTS_LIST, args));
    }

    public void onEvent(AppStore store) {
        // Another store posted on the bus is ignored; only the one this menu is for becomes
        // current.
        if (store.getId() == mStoreId) mApp.setCurrentStore(store);
    }

    /**
     * The chosen product is posted sticky; the product view reads it from the bus.
     */
    public void onEvent(AppProduct product) {
        show(mFragmentFactory.get(FragmentFactory.PRODUCT_VIEW, product));
    }

    public void onEvent(ProductAddEvent event) {
        AppOrder order = mApp.getOrder(mStoreId);
        // The first product for a store starts a new order for it.
        if (order == null) {
            order = new AppOrder();
            order.setStoreId(mStoreId);
        }
        order.addItem(event.product);
        // Saved after each added product, so the review reads the updated order.
        mApp.saveOrder(mStoreId, order);
        Toast.makeText(this, event.product.getName() + " added to your order", Toast.LENGTH_SHORT).show();
        // The line shares the product's choices, so the product is not shown again: back from the
        // review shows the screen before it.
        onBackPressed();
        // Started after the product view is popped.
        startActivity(mIntentFactory.get(this, IntentFactory.ORDERING_ACTIVITY));
    }

    private void show(Fragment fragment) {
        // Each screen goes on the back stack, so back runs product, products, categories.
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
