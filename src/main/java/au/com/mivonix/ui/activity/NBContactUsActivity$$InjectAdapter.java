/*
 * Dagger binding that creates NBContactUsActivity and injects its action bar wrapper field. attach
 * must run before get or injectMembers; it resolves the NoQActionBar binding and a members-only
 * binding for BaseActivity. getDependencies reports both so the graph can link them. injectMembers
 * sets the action bar field first and then delegates to the BaseActivity binding, so the
 * superclass's injected fields are filled as well.
 */
package au.com.mivonix.ui.activity;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.ui.NoQActionBar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NBContactUsActivity$$InjectAdapter extends Binding<NBContactUsActivity> implements Provider<NBContactUsActivity>, MembersInjector<NBContactUsActivity> {
    private Binding<NoQActionBar> actionBar;
    private Binding<BaseActivity> supertype;

    public NBContactUsActivity$$InjectAdapter() {
        // The false flag makes each get() call construct a new activity rather than reuse one.
        super("au.com.mivonix.ui.activity.NBContactUsActivity", "members/au.com.mivonix.ui.activity.NBContactUsActivity", false, NBContactUsActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        this.actionBar = (Binding<NoQActionBar>) linker.requestBinding("au.com.mivonix.ui.NoQActionBar", NBContactUsActivity.class, getClass().getClassLoader());
        // The "members/" key and flags ask only for field injection of BaseActivity, not for a way
        // to construct it.
        this.supertype = (Binding<BaseActivity>) linker.requestBinding("members/au.com.mivonix.base.BaseActivity", NBContactUsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only member-injection dependencies are added, because no constructor arguments are
        // injected.
        injectMembersBindings.add(this.actionBar);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public NBContactUsActivity get() {
        NBContactUsActivity result = new NBContactUsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NBContactUsActivity object) {
        object.actionBar = this.actionBar.get();
        // Without this delegation, BaseActivity's injected fields would remain null.
        this.supertype.injectMembers(object);
    }
}
