/*
 * Lets the graph both build a BaseActivity and fill the three injected fields of one built
 * elsewhere. attach resolves the bindings once by key. getDependencies reports them so the linker
 * can check they exist. injectMembers copies each binding's current value into the object.
 */
package au.com.mivonix.base;

import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.ui.container.ActivityContainer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements Provider<BaseActivity>, MembersInjector<BaseActivity> {
  private Binding<ActivityContainer> mActivityContainer;
  private Binding<ServicesManager> servicesManager;
  private Binding<EventBus> mEventBus;

  public BaseActivity$$InjectAdapter() {
    // Passing both a provide key and a members key makes the class available through get as well
    // as through member injection.
    super("au.com.mivonix.base.BaseActivity", "members/au.com.mivonix.base.BaseActivity", false, BaseActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, so each must match a binding in the graph that links
    // this adapter.
    mActivityContainer = (Binding<ActivityContainer>) linker.requestBinding("au.com.mivonix.ui.container.ActivityContainer", BaseActivity.class, getClass().getClassLoader());
    servicesManager = (Binding<ServicesManager>) linker.requestBinding("au.com.mivonix.common.ServicesManager", BaseActivity.class, getClass().getClassLoader());
    mEventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", BaseActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mActivityContainer);
    injectMembersBindings.add(servicesManager);
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public BaseActivity get() {
    // Builds the activity with its no-argument constructor, then fills its fields the same way as
    // injection into an existing instance.
    BaseActivity result = new BaseActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseActivity object) {
    object.mActivityContainer = mActivityContainer.get();
    object.servicesManager = servicesManager.get();
    object.mEventBus = mEventBus.get();
  }

}
