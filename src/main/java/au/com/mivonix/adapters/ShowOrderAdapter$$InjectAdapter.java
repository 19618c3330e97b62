/*
 * Dagger binding that can both build and inject ShowOrderAdapter. attach resolves the
 * LayoutInflater binding, and getDependencies lists it for members injection. get constructs an
 * adapter and then fills its fields, while injectMembers sets mInflater on an existing one. attach
 * must run before get or injectMembers, because the binding field is null until then.
 */
package au.com.mivonix.adapters;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Factory which creates code to inject au.com.mivonix.adapters.ShowOrderAdapter
 */
public final class ShowOrderAdapter$$InjectAdapter extends Binding<ShowOrderAdapter> implements Provider<ShowOrderAdapter>, MembersInjector<ShowOrderAdapter> {
    /**
     * Object-oriented encoding of field to inject
     */
    private Binding<LayoutInflater> mInflater;

    public ShowOrderAdapter$$InjectAdapter() {
        // The non-null provide key, together with the Provider interface, lets the graph hand out
        // ShowOrderAdapter instances through get.
        super("au.com.mivonix.adapters.ShowOrderAdapter", "members/au.com.mivonix.adapters.ShowOrderAdapter", false, ShowOrderAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        mInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", ShowOrderAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mInflater);
    }

    @Override
    public ShowOrderAdapter get() {
        ShowOrderAdapter result = new ShowOrderAdapter();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ShowOrderAdapter object) {
        object.mInflater = mInflater.get();
    }
}
