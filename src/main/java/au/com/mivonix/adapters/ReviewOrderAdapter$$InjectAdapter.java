/*
 * Dagger members injector for ReviewOrderAdapter with a single LayoutInflater binding. attach
 * resolves it through the linker, getDependencies lists it for members injection, and
 * injectMembers sets the adapter's mInflater from it, so attach must come first.
 */
package au.com.mivonix.adapters;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Factory which creates code to inject au.com.mivonix.adapters.ReviewOrderAdapter
 */
public final class ReviewOrderAdapter$$InjectAdapter extends Binding<ReviewOrderAdapter> implements MembersInjector<ReviewOrderAdapter> {
    /**
     * Object-oriented encoding of field to inject
     */
    private Binding<LayoutInflater> mInflater;

    public ReviewOrderAdapter$$InjectAdapter() {
        // With no provide key, the graph only injects the fields of an adapter its caller
        // constructed.
        super(null, "members/au.com.mivonix.adapters.ReviewOrderAdapter", false, ReviewOrderAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        mInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", ReviewOrderAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mInflater);
    }

    @Override
    public void injectMembers(ReviewOrderAdapter object) {
        object.mInflater = mInflater.get();
    }
}
