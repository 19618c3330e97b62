/*
 * Binds the NB variant's fragment factory, intent factory, product request and action bar into the
 * activity object graph. Because overrides is set, these bindings replace any of the same types
 * that ActivityModule provides. The module keeps the activity it was built with, and only the
 * action bar provider reads it.
 */
package au.com.mivonix.module;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.model.AppProductMultiSelect;
import au.com.mivonix.module.activity.ActivityModule;
import au.com.mivonix.network.request.GetStoreProductsRequest;
import au.com.mivonix.ui.NBActionBar;
import au.com.mivonix.ui.NoQActionBar;
import au.com.mivonix.ui.activity.NBContactUsActivity;
import au.com.mivonix.ui.fragment.CreditCardDetailsFragment;
import au.com.mivonix.ui.fragment.NBAccountDetailsFragment;
import au.com.mivonix.ui.fragment.NBHomeFragment;
import au.com.mivonix.ui.fragment.NBProductViewFragment;
import au.com.mivonix.ui.fragment.NBProductsListFragment;
import au.com.mivonix.ui.fragment.NBShowOrderFragment;
import au.com.mivonix.ui.fragment.NBSignUpFragment;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * injects lists the classes that can receive fields from this graph, and addsTo makes this graph
 * extend the one built from ActivityModule.
 */
@dagger.Module(
        injects = {
                NBHomeFragment.class,
                NBProductViewFragment.class,
                NBContactUsActivity.class,
                NBShowOrderFragment.class,
                NBSignUpFragment.class,
                NBAccountDetailsFragment.class,
                NBProductsListFragment.class,
                CreditCardDetailsFragment.class
        },
        overrides = true,
        addsTo = ActivityModule.class
)
public class FlavorModule {
    private final BaseActivity mActivity;

    public FlavorModule(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    @Singleton
    FragmentFactory provideFragmentFactory() {
        // Singleton makes one factory shared by every injection in this graph.
        return new NBFragmentFactory();
    }

    @Provides
    @Singleton
    IntentFactory provideIntentFactory() {
        return new NBIntentFactory();
    }

    @Provides
    GetStoreProductsRequest providesProductsRequest() {
        // There is no Singleton here, so each injection point gets a fresh request that is set to
        // parse an array of AppProductMultiSelect.
        return new GetStoreProductsRequest(AppProductMultiSelect[].class);
    }

    @Provides
    @Singleton
    NoQActionBar provideActionBar() {
        // The wrapper reads the activity's support action bar when it is first requested, not when
        // the module is built, and that instance is then reused.
        return new NBActionBar(mActivity.getSupportActionBar());
    }
}
