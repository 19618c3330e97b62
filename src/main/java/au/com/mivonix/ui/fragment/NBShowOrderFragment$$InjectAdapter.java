package au.com.mivonix.ui.fragment;

import android.content.res.Resources;

import au.com.mivonix.adapters.ShowOrderAdapter;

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
public final class NBShowOrderFragment$$InjectAdapter extends Binding<NBShowOrderFragment> implements Provider<NBShowOrderFragment>, MembersInjector<NBShowOrderFragment> {
    private Binding<EventBus> mBus;
    private Binding<ShowOrderAdapter> mAdapter;
    private Binding<Resources> mResources;
    private Binding<ShowOrderFragment> supertype;

    /**
     * The key is the class name and the members key has the "members/" prefix; false marks the
     * binding as not a singleton.
     */
    public NBShowOrderFragment$$InjectAdapter() {
        super("au.com.mivonix.ui.fragment.NBShowOrderFragment", "members/au.com.mivonix.ui.fragment.NBShowOrderFragment", false, NBShowOrderFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names and must match how the module provides these types,
        // or linking fails.
        mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", NBShowOrderFragment.class, getClass().getClassLoader());
        mAdapter = (Binding<ShowOrderAdapter>) linker.requestBinding("au.com.mivonix.adapters.ShowOrderAdapter", NBShowOrderFragment.class, getClass().getClassLoader());
        mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", NBShowOrderFragment.class, getClass().getClassLoader());
        // The trailing false, true request the superclass members binding so fields injected in
        // ShowOrderFragment are filled too.
        supertype = (Binding<ShowOrderFragment>) linker.requestBinding("members/au.com.mivonix.ui.fragment.ShowOrderFragment", NBShowOrderFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve bindings/providers for dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All dependencies are members bindings because the fragment has a no-argument constructor
        // and only fields are injected.
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mAdapter);
        injectMembersBindings.add(mResources);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance.
     */
    @Override
    public NBShowOrderFragment get() {
        // A plain constructor followed by field injection, so the instance is complete before it
        // is returned.
        NBShowOrderFragment result = new NBShowOrderFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields annotated with dependencies.
     */
    @Override
    public void injectMembers(NBShowOrderFragment object) {
        object.mBus = mBus.get();
        object.mAdapter = mAdapter.get();
        object.mResources = mResources.get();
        // Superclass fields are injected after this class's own fields.
        supertype.injectMembers(object);
    }
}
