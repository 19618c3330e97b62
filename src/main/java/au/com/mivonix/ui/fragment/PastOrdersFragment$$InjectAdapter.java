package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.res.Resources;

import au.com.mivonix.adapters.MyOrdersAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.network.request.PastOrdersRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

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
public final class PastOrdersFragment$$InjectAdapter extends Binding<PastOrdersFragment> implements Provider<PastOrdersFragment>, MembersInjector<PastOrdersFragment> {
    private Binding<MyOrdersAdapter> mAdapter;
    private Binding<Provider<PastOrdersRequest>> mRequest;
    private Binding<RequestQueue> mRequestQueue;
    private Binding<EventBus> mBus;
    private Binding<Dialog> mDialog;
    private Binding<AccountUtil> mAccountUtil;
    private Binding<Resources> resources;
    private Binding<BaseListFragment> supertype;

    public PastOrdersFragment$$InjectAdapter() {
        // The key is the class name and the members key adds the "members/" prefix; false means
        // not a singleton.
        super("au.com.mivonix.ui.fragment.PastOrdersFragment", "members/au.com.mivonix.ui.fragment.PastOrdersFragment", false, PastOrdersFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        mAdapter = (Binding<MyOrdersAdapter>) linker.requestBinding("au.com.mivonix.adapters.MyOrdersAdapter", PastOrdersFragment.class, getClass().getClassLoader());
        // The Provider key wraps the request type so a fresh request is created at each get.
        mRequest = (Binding<Provider<PastOrdersRequest>>) linker.requestBinding("javax.inject.Provider<au.com.mivonix.network.request.PastOrdersRequest>", PastOrdersFragment.class, getClass().getClassLoader());
        mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", PastOrdersFragment.class, getClass().getClassLoader());
        mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", PastOrdersFragment.class, getClass().getClassLoader());
        mDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", PastOrdersFragment.class, getClass().getClassLoader());
        mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", PastOrdersFragment.class, getClass().getClassLoader());
        resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", PastOrdersFragment.class, getClass().getClassLoader());
        // The trailing false, true ask for the BaseListFragment members binding so inherited
        // injected fields are filled.
        supertype = (Binding<BaseListFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseListFragment", PastOrdersFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve bindings/providers for dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members set because construction takes no arguments and
        // only fields are injected.
        injectMembersBindings.add(mAdapter);
        injectMembersBindings.add(mRequest);
        injectMembersBindings.add(mRequestQueue);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mDialog);
        injectMembersBindings.add(mAccountUtil);
        injectMembersBindings.add(resources);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance.
     */
    @Override
    public PastOrdersFragment get() {
        // Constructed with the no-argument constructor, then injected before being returned.
        PastOrdersFragment result = new PastOrdersFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields annotated with dependencies.
     */
    @Override
    public void injectMembers(PastOrdersFragment object) {
        object.mAdapter = mAdapter.get();
        // Stores the Provider itself; the request object is not created here.
        object.mRequest = mRequest.get();
        object.mRequestQueue = mRequestQueue.get();
        object.mBus = mBus.get();
        object.mDialog = mDialog.get();
        object.mAccountUtil = mAccountUtil.get();
        object.resources = resources.get();
        // Superclass fields are injected last, after this class's fields.
        supertype.injectMembers(object);
    }
}
