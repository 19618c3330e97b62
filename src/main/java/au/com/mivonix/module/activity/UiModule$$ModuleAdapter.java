/*
 * Lets Dagger's runtime build UiModule and its one binding: the constructor passes the injectable
 * keys and module flags, newModule creates the module, and getBindings registers a singleton
 * ActivityContainer binding. That binding asks the linker for BaseActivity in attach, reports it
 * in getDependencies, and in get hands the activity to provideActivityContainer.
 */
package au.com.mivonix.module.activity;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.ui.container.ActivityContainer;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;
import java.util.Set;
import javax.inject.Provider;

/**
 * Written by hand in the form Dagger's compiler gives: binds UiModule's container; the flags match
 * library = true and complete = false. PinEntryDialog is the one class it adds to the injectable ones.
 */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  /**
   * The members/ prefix is Dagger's key for injecting a class's fields rather than providing the
   * class.
   */
  private static final String[] INJECTS = {
    "members/au.com.mivonix.ui.dialog.PinEntryDialog",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UiModule$$ModuleAdapter() {
    // After INCLUDES come complete = false and library = true, since BaseActivity is not bound in
    // this module.
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public UiModule newModule() {
    return new UiModule();
  }

  @Override public void getBindings(BindingsGroup map, UiModule module) {
    map.contributeProvidesBinding("au.com.mivonix.ui.container.ActivityContainer", new ProvideActivityContainerProvidesAdapter(module));
  }

  public static final class ProvideActivityContainerProvidesAdapter extends ProvidesBinding<ActivityContainer> implements Provider<ActivityContainer> {
    private final UiModule module;
    private Binding<BaseActivity> activity;

    public ProvideActivityContainerProvidesAdapter(UiModule module) {
      super("au.com.mivonix.ui.container.ActivityContainer", true, "au.com.mivonix.module.activity.UiModule", "provideActivityContainer");
      this.module = module;
      // A library binding is not reported when nothing in the graph uses it.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      activity = (Binding<BaseActivity>) linker.requestBinding("au.com.mivonix.base.BaseActivity", UiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
    }

    @Override public ActivityContainer get() {
      return module.provideActivityContainer(activity.get());
    }
  }
}
