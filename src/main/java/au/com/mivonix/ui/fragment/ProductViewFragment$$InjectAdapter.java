package au.com.mivonix.ui.fragment;

import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.imageloader.NoQImageLoader;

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
public final class ProductViewFragment$$InjectAdapter extends Binding<ProductViewFragment> implements Provider<ProductViewFragment>, MembersInjector<ProductViewFragment> {
    private Binding<NoQImageLoader> mImageLoader;
    private Binding<EventBus> mBus;
    private Binding<OldBaseFragment> supertype;

    public ProductViewFragment$$InjectAdapter() {
        // The key is the class name and the members key carries the "members/" prefix; false marks
        // it as not a singleton.
        super("au.com.mivonix.ui.fragment.ProductViewFragment", "members/au.com.mivonix.ui.fragment.ProductViewFragment", false, ProductViewFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // These keys must equal the fully qualified type names the module binds.
        mImageLoader = (Binding<NoQImageLoader>) linker.requestBinding("au.com.mivonix.network.imageloader.NoQImageLoader", ProductViewFragment.class, getClass().getClassLoader());
        mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ProductViewFragment.class, getClass().getClassLoader());
        // The trailing false, true request OldBaseFragment's members binding so its injected
        // fields are also set.
        supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", ProductViewFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve bindings/providers for dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Field injection only, so all three are members dependencies.
        injectMembersBindings.add(mImageLoader);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance.
     */
    @Override
    public ProductViewFragment get() {
        // Created with the no-argument constructor and fully injected before return.
        ProductViewFragment result = new ProductViewFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields annotated with dependencies.
     */
    @Override
    public void injectMembers(ProductViewFragment object) {
        object.mImageLoader = mImageLoader.get();
        object.mBus = mBus.get();
        // Superclass injection follows this class's own fields.
        supertype.injectMembers(object);
    }
}
