/*
 * Dagger binding for OldBaseFragment. attach resolves the NoQActionBar binding through the linker,
 * getDependencies reports it as a member-injection dependency, and get or injectMembers fill the
 * actionBar field from it. attach must run before either of those, because until then the binding
 * field is null.
 */
package au.com.mivonix.base;

import au.com.mivonix.ui.NoQActionBar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OldBaseFragment$$InjectAdapter extends Binding<OldBaseFragment> implements Provider<OldBaseFragment>, MembersInjector<OldBaseFragment> {
    private Binding<NoQActionBar> actionBar;

    public OldBaseFragment$$InjectAdapter() {
        // The false flag marks the binding as not singleton, so every get call builds a new
        // fragment.
        super("au.com.mivonix.base.OldBaseFragment", "members/au.com.mivonix.base.OldBaseFragment", false, OldBaseFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        actionBar = (Binding<NoQActionBar>) linker.requestBinding("au.com.mivonix.ui.NoQActionBar", OldBaseFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(actionBar);
    }

    @Override
    public OldBaseFragment get() {
        OldBaseFragment result = new OldBaseFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(OldBaseFragment object) {
        object.actionBar = actionBar.get();
    }

}
