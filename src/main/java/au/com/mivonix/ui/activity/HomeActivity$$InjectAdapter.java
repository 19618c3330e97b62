package au.com.mivonix.ui.activity;

import android.support.v4.app.FragmentManager;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.ui.NoQActionBar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates HomeActivity and fills its four injected fields: the fragment
 * manager, the fragment factory, the services manager and the action bar wrapper. attach must run
 * before get or injectMembers; it looks up each binding by its fully qualified key, plus a
 * members-only binding for BaseActivity. getDependencies lists all five so the graph can link and
 * check them. injectMembers copies one value from each binding into the matching field, then
 * delegates to the BaseActivity binding so the superclass fields are filled too.
 */
public final class HomeActivity$$InjectAdapter extends Binding<HomeActivity> implements Provider<HomeActivity>, MembersInjector<HomeActivity> {
    private Binding<NoQActionBar> actionBar;
    private Binding<FragmentFactory> fragmentFactory;
    private Binding<FragmentManager> mFragmentManager;
    private Binding<ServicesManager> mServicesManager;
    private Binding<BaseActivity> supertype;

    public HomeActivity$$InjectAdapter() {
        // The first key is used to provide the type, and the "members/" key is used to inject an
        // existing object. The false flag means get() is not cached as a singleton.
        super("au.com.mivonix.ui.activity.HomeActivity", "members/au.com.mivonix.ui.activity.HomeActivity", false, HomeActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        this.mFragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", HomeActivity.class, getClass().getClassLoader());
        this.fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory", HomeActivity.class, getClass().getClassLoader());
        this.mServicesManager = (Binding<ServicesManager>) linker.requestBinding("au.com.mivonix.common.ServicesManager", HomeActivity.class, getClass().getClassLoader());
        // The field receives whatever object the graph binds to the NoQActionBar key, which may be
        // a subclass instance.
        this.actionBar = (Binding<NoQActionBar>) linker.requestBinding("au.com.mivonix.ui.NoQActionBar", HomeActivity.class, getClass().getClassLoader());
        // The trailing flags request field injection only for BaseActivity, without requiring a
        // way to construct it.
        this.supertype = (Binding<BaseActivity>) linker.requestBinding("members/au.com.mivonix.base.BaseActivity", HomeActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding is reported as a member-injection dependency and none as a constructor
        // dependency, because HomeActivity is built with its no-argument constructor.
        injectMembersBindings.add(this.mFragmentManager);
        injectMembersBindings.add(this.fragmentFactory);
        injectMembersBindings.add(this.mServicesManager);
        injectMembersBindings.add(this.actionBar);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public HomeActivity get() {
        HomeActivity result = new HomeActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HomeActivity object) {
        // Each get() call asks the binding for its value at injection time, so scoping is decided
        // by the graph, not by this adapter.
        object.mFragmentManager = this.mFragmentManager.get();
        object.fragmentFactory = this.fragmentFactory.get();
        object.mServicesManager = this.mServicesManager.get();
        object.actionBar = this.actionBar.get();
        // The subclass fields are set before the BaseActivity fields; without this call,
        // BaseActivity's injected fields would stay null.
        this.supertype.injectMembers(object);
    }
}
