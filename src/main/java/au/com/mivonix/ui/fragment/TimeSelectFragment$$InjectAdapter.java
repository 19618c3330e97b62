/*
 * Supplies and fills TimeSelectFragment instances for the Dagger object graph. attach first
 * resolves one binding for each injected field, plus the members binding of OldBaseFragment.
 * getDependencies then reports all of them as members-injection dependencies. get builds a
 * fragment with the no-argument constructor, and injectMembers copies a value from each binding
 * into the matching field before handing the object to the supertype binding.
 */
package au.com.mivonix.ui.fragment;

import android.content.Context;
import android.content.res.Resources;

import au.com.mivonix.NoQApp;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.OldBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class TimeSelectFragment$$InjectAdapter extends Binding<TimeSelectFragment> implements MembersInjector<TimeSelectFragment>,
        Provider<TimeSelectFragment> {

    private Binding<EventBus> mBus;
    private Binding<NoQApp> mApp;
    private Binding<FragmentFactory> mFragmentFactory;
    private Binding<Resources> mResources;
    private Binding<Context> context;
    private Binding<OldBaseFragment> supertype;

    public TimeSelectFragment$$InjectAdapter() {
        // Passes the provision key, the members key, false so the binding is not a singleton, and
        // the class named as the requester.
        super("au.com.mivonix.ui.fragment.TimeSelectFragment", "members/au.com.mivonix.ui.fragment.TimeSelectFragment", false,
                TimeSelectFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", TimeSelectFragment.class, getClass()
            .getClassLoader());
        mApp = (Binding<NoQApp>) linker.requestBinding("au.com.mivonix.NoQApp", TimeSelectFragment.class, getClass()
                .getClassLoader());
        mFragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory",
                TimeSelectFragment.class, getClass().getClassLoader());
        mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", TimeSelectFragment.class, getClass()
                .getClassLoader());
        // The key carries the ForActivity qualifier, so this field gets the Context bound under
        // that qualifier rather than an unqualified Context.
        context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context",
                TimeSelectFragment.class, getClass().getClassLoader());
        // Asks for the superclass's members binding rather than a provision binding, so its fields
        // can be filled on an object built here; the trailing false lets this resolve even when
        // OldBaseFragment declares no injected fields.
        supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment",
                TimeSelectFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into getBindings, because construction
        // uses the no-argument constructor and takes no parameters.
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mApp);
        injectMembersBindings.add(mFragmentFactory);
        injectMembersBindings.add(mResources);
        injectMembersBindings.add(context);
        injectMembersBindings.add(supertype);
    }

    @Override
    public TimeSelectFragment get() {
        TimeSelectFragment innerClass = new TimeSelectFragment();
        // A fragment from get is fully injected, superclass fields included, before it is
        // returned.
        injectMembers(innerClass);
        return innerClass;
    }

    @Override
    public void injectMembers(TimeSelectFragment object) {
        object.mBus = mBus.get();
        object.mApp = mApp.get();
        object.mFragmentFactory = mFragmentFactory.get();
        object.mResources = mResources.get();
        object.context = context.get();
        // Runs after this class's own fields are set, so OldBaseFragment's injected fields are
        // filled on the same object.
        supertype.injectMembers(object);
    }
}
