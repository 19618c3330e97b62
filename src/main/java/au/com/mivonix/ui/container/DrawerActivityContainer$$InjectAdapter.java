/*
 * Fills the injected fields of DrawerActivityContainer through Dagger. attach looks up a binding
 * by key for each of the four fields and for the superclass's members injector. getDependencies
 * reports those bindings to the graph. injectMembers copies each binding's value into its field,
 * then lets the superclass binding inject its own members. attach has to run before injectMembers,
 * because each binding field is null until then.
 */
package au.com.mivonix.ui.container;

import android.content.res.Resources;

import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.util.AccountUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A <code>{@link dagger.internal.Binding binding}</code> implementation which injects the
 * dependencies for a particular injectable instance.
 */
public final class DrawerActivityContainer$$InjectAdapter extends Binding<DrawerActivityContainer>
        implements MembersInjector<DrawerActivityContainer> {
    /**
     * One binding per injected field of the container, each set in attach.
     */
    private Binding<Resources> mResources;
    private Binding<EventBus> mEventBus;
    private Binding<IntentFactory> intentFactory;
    private Binding<AccountUtil> accountUtil;
    /**
     * Members-only binding for ActivityContainer, used to inject whatever the superclass itself
     * declares.
     */
    private Binding<ActivityContainer> supertype;

  public DrawerActivityContainer$$InjectAdapter() {
    // The provide key is null, so this binding cannot build a container; it only fills fields of
    // an existing one, as the container's constructor requests through
    // getActivityGraph().inject(this).
    super(null, "members/au.com.mivonix.ui.container.DrawerActivityContainer", NOT_SINGLETON, DrawerActivityContainer.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are the fully qualified type names and must match the keys the object graph provides.
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", DrawerActivityContainer.class, getClass().getClassLoader());
    mEventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DrawerActivityContainer.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("au.com.mivonix.base.IntentFactory", DrawerActivityContainer.class, getClass().getClassLoader());
    accountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", DrawerActivityContainer.class, getClass().getClassLoader());
    // A "members/" key asks for the superclass's field injector rather than a way to build one,
    // with two extra flags the field requests don't pass.
    supertype = (Binding<ActivityContainer>) linker.requestBinding("members/au.com.mivonix.ui.container.ActivityContainer", DrawerActivityContainer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because building
    // the object needs no injected constructor arguments.
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(accountUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(DrawerActivityContainer object) {
    object.mResources = mResources.get();
    object.mEventBus = mEventBus.get();
    object.intentFactory = intentFactory.get();
    object.accountUtil = accountUtil.get();
    // Runs after this class's own fields are set.
    supertype.injectMembers(object);
  }

}
