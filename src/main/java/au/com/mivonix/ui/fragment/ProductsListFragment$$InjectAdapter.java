/*
 * Dagger binding that builds a ProductsListFragment and fills its six injected fields. attach asks
 * the Linker for a binding per field key plus a members-only binding for BaseListFragment.
 * getDependencies reports these for graph checks, and get constructs the fragment with its
 * no-argument constructor, then injectMembers assigns each field and hands off to the superclass
 * binding. attach must run before get or injectMembers, since every binding field stays null until
 * then.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.adapters.ProductsAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.network.request.GetStoreProductsRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * The code passed to get and inject will be used if you request a binding with a
 * key that matches that returned by getKey.
 */
public final class ProductsListFragment$$InjectAdapter extends Binding<ProductsListFragment> implements Provider<ProductsListFragment>, MembersInjector<ProductsListFragment> {
    /**
     * Holds the binding for the Lazy wrapper, not for the request itself.
     */
    private Binding<Lazy<GetStoreProductsRequest>> mRequest;
    private Binding<RequestQueue> mRequestQueue;
    private Binding<ProductsAdapter> mAdapter;
    private Binding<FragmentManager> mFragmentManager;
    private Binding<Dialog> mDialog;
    private Binding<EventBus> mBus;
    private Binding<BaseListFragment> supertype;

    /**
     * The false flag marks the binding as not a singleton, so each get builds a new fragment.
     */
    public ProductsListFragment$$InjectAdapter() {
        super("au.com.mivonix.ui.fragment.ProductsListFragment", "members/au.com.mivonix.ui.fragment.ProductsListFragment", false, ProductsListFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // The key names dagger.Lazy around the request type. The field receives a Lazy that
        // creates the request at its first get and returns that same instance afterwards.
        mRequest = (Binding<Lazy<GetStoreProductsRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.GetStoreProductsRequest>", ProductsListFragment.class, getClass().getClassLoader());
        mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", ProductsListFragment.class, getClass().getClassLoader());
        mAdapter = (Binding<ProductsAdapter>) linker.requestBinding("au.com.mivonix.adapters.ProductsAdapter", ProductsListFragment.class, getClass().getClassLoader());
        mFragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", ProductsListFragment.class, getClass().getClassLoader());
        mDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", ProductsListFragment.class, getClass().getClassLoader());
        mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ProductsListFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for injection of BaseListFragment's fields, not for
        // constructing one.
        supertype = (Binding<BaseListFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseListFragment", ProductsListFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve bindings/providers for dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All bindings go in the members set; the get set stays empty because construction takes
        // no injected arguments.
        injectMembersBindings.add(mRequest);
        injectMembersBindings.add(mRequestQueue);
        injectMembersBindings.add(mAdapter);
        injectMembersBindings.add(mFragmentManager);
        injectMembersBindings.add(mDialog);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance.
     */
    @Override
    public ProductsListFragment get() {
        ProductsListFragment result = new ProductsListFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields annotated with dependencies.
     */
    @Override
    public void injectMembers(ProductsListFragment object) {
        object.mRequest = mRequest.get();
        object.mRequestQueue = mRequestQueue.get();
        object.mAdapter = mAdapter.get();
        object.mFragmentManager = mFragmentManager.get();
        object.mDialog = mDialog.get();
        object.mBus = mBus.get();
        // Superclass fields are filled last, after this class's own fields are set.
        supertype.injectMembers(object);
    }
}
