/*
 * Dagger members injector for ProductsAdapter. attach asks the linker for the NoQImageLoader and
 * LayoutInflater bindings, and getDependencies reports both as members-injection dependencies.
 * injectMembers then copies each binding's instance into the adapter's package-visible fields.
 * attach has to run before injectMembers, because both binding fields stay null until then.
 */
package au.com.mivonix.adapters;

import android.view.LayoutInflater;

import au.com.mivonix.network.imageloader.NoQImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Factory which creates code to inject au.com.mivonix.adapters.ProductsAdapter
 */
public final class ProductsAdapter$$InjectAdapter extends Binding<ProductsAdapter> implements MembersInjector<ProductsAdapter> {
    /**
     * Object-oriented encoding of field to inject
     */
    private Binding<NoQImageLoader> mImageLoader;
    private Binding<LayoutInflater> mInflater;

    public ProductsAdapter$$InjectAdapter() {
        // A null provide key means the graph cannot construct ProductsAdapter itself; it can only
        // fill the fields of an instance built elsewhere.
        super(null, "members/au.com.mivonix.adapters.ProductsAdapter", false, ProductsAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        mImageLoader = (Binding<NoQImageLoader>) linker.requestBinding("au.com.mivonix.network.imageloader.NoQImageLoader", ProductsAdapter.class, getClass().getClassLoader());
        mInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", ProductsAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mImageLoader);
        injectMembersBindings.add(mInflater);
    }

    @Override
    public void injectMembers(ProductsAdapter object) {
        object.mImageLoader = mImageLoader.get();
        object.mInflater = mInflater.get();
    }
}
