/*
 * Dagger members injector for StoresAdapter, carrying three bindings: the image loader, the layout
 * inflater and the EventBus. attach resolves each through the linker, and getDependencies lists
 * all three for members injection. injectMembers copies their instances into the adapter's
 * package-visible fields, so attach has to run before injectMembers.
 */
package au.com.mivonix.adapters;

import android.view.LayoutInflater;

import au.com.mivonix.network.imageloader.NoQImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A Factory which creates code to inject au.com.mivonix.adapters.StoresAdapter
 */
public final class StoresAdapter$$InjectAdapter extends Binding<StoresAdapter> implements MembersInjector<StoresAdapter> {
    /**
     * Object-oriented encoding of field to inject
     */
    private Binding<NoQImageLoader> mImageLoader;
    private Binding<LayoutInflater> mInflater;
    private Binding<EventBus> mBus;

    public StoresAdapter$$InjectAdapter() {
        // The null provide key leaves construction to callers; the graph only fills the fields of
        // an existing StoresAdapter.
        super(null, "members/au.com.mivonix.adapters.StoresAdapter", false, StoresAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        mImageLoader = (Binding<NoQImageLoader>) linker.requestBinding("au.com.mivonix.network.imageloader.NoQImageLoader", StoresAdapter.class, getClass().getClassLoader());
        mInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", StoresAdapter.class, getClass().getClassLoader());
        mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", StoresAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mImageLoader);
        injectMembersBindings.add(mInflater);
        injectMembersBindings.add(mBus);
    }

    @Override
    public void injectMembers(StoresAdapter object) {
        object.mImageLoader = mImageLoader.get();
        object.mInflater = mInflater.get();
        // mBus must be set by this call before StoresAdapter's constructor reads a sticky event
        // from it, which it does right after inject returns.
        object.mBus = mBus.get();
    }
}
