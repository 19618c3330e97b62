package au.com.mivonix.ui.activity;

import au.com.mivonix.adapters.OrdersFragmentPagerAdapter;
import au.com.mivonix.base.BaseTabsActivity;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.util.AccountUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates MyOrdersActivity and fills its injected pager adapter, EventBus,
 * IntentFactory and AccountUtil fields. attach has to run first: it resolves each binding by its
 * fully qualified key and adds a members-only binding for BaseTabsActivity. getDependencies
 * reports all five bindings as member-injection dependencies for linking. injectMembers copies a
 * value from each binding into the activity's field, then passes the object to the
 * BaseTabsActivity binding so inherited fields are injected as well.
 */
public final class MyOrdersActivity$$InjectAdapter extends Binding<MyOrdersActivity> implements Provider<MyOrdersActivity>, MembersInjector<MyOrdersActivity> {
    private Binding<AccountUtil> mAccountUtil;
    private Binding<EventBus> mBus;
    private Binding<IntentFactory> mIntentFactory;
    private Binding<OrdersFragmentPagerAdapter> mPagerAdapter;
    private Binding<BaseTabsActivity> supertype;

    public MyOrdersActivity$$InjectAdapter() {
        // The provide key and the members key name the same class; the false flag means each get()
        // returns a new activity rather than a cached one.
        super("au.com.mivonix.ui.activity.MyOrdersActivity", "members/au.com.mivonix.ui.activity.MyOrdersActivity", false, MyOrdersActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // The pager adapter is looked up by its concrete class, OrdersFragmentPagerAdapter, so the
        // graph must have a binding for exactly that type.
        this.mPagerAdapter = (Binding<OrdersFragmentPagerAdapter>) linker.requestBinding("au.com.mivonix.adapters.OrdersFragmentPagerAdapter", MyOrdersActivity.class, getClass().getClassLoader());
        this.mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", MyOrdersActivity.class, getClass().getClassLoader());
        this.mIntentFactory = (Binding<IntentFactory>) linker.requestBinding("au.com.mivonix.base.IntentFactory", MyOrdersActivity.class, getClass().getClassLoader());
        this.mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", MyOrdersActivity.class, getClass().getClassLoader());
        // Asks only for member injection of the superclass; the flags mean the superclass is not
        // required to have its own injected fields.
        this.supertype = (Binding<BaseTabsActivity>) linker.requestBinding("members/au.com.mivonix.base.BaseTabsActivity", MyOrdersActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies are left empty because the activity is built with a no-argument
        // constructor.
        injectMembersBindings.add(this.mPagerAdapter);
        injectMembersBindings.add(this.mBus);
        injectMembersBindings.add(this.mIntentFactory);
        injectMembersBindings.add(this.mAccountUtil);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public MyOrdersActivity get() {
        MyOrdersActivity result = new MyOrdersActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyOrdersActivity object) {
        // The injected adapter is the one getInjectedPagerAdapter later returns to
        // BaseTabsActivity.
        object.mPagerAdapter = this.mPagerAdapter.get();
        object.mBus = this.mBus.get();
        object.mIntentFactory = this.mIntentFactory.get();
        object.mAccountUtil = this.mAccountUtil.get();
        // BaseTabsActivity's fields are filled after this class's own fields; skipping this call
        // would leave them null.
        this.supertype.injectMembers(object);
    }
}
