/*
 * Registers the three dialog providers of DialogsModule with Dagger 1's graph. getBindings adds
 * one binding for each dialog type, keyed by its class name, and each binding's get calls the
 * matching module method. Only the LocationUpdateDialog binding has a dependency, which attach
 * resolves before get runs. The other two bindings build their objects with no inputs. No binding
 * is singleton, so each request produces a new dialog.
 */
package au.com.mivonix.module.activity;

import android.content.Context;

import au.com.mivonix.ui.dialog.DialogHolderFragment;
import au.com.mivonix.ui.dialog.LocationErrorDialog;
import au.com.mivonix.ui.dialog.LocationUpdateDialog;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class DialogsModule$$ModuleAdapter extends ModuleAdapter<DialogsModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DialogsModule$$ModuleAdapter() {
    // Flags follow DialogsModule's annotation: no overrides, incomplete, and library.
    super(DialogsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public DialogsModule newModule() {
    return new DialogsModule();
  }

  @Override public void getBindings(
      BindingsGroup map, final DialogsModule module) {
    map.contributeProvidesBinding("au.com.mivonix.ui.dialog.LocationErrorDialog",
        new ProvidesLocationErrorDialogProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.ui.dialog.DialogHolderFragment",
        new ProvidesDialogHolderProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.ui.dialog.LocationUpdateDialog",
        new ProvidesLocationUpdateDialogProvidesAdapter(module));
  }

  public static final class ProvidesLocationUpdateDialogProvidesAdapter extends ProvidesBinding<LocationUpdateDialog> implements Provider<LocationUpdateDialog> {
    private final DialogsModule module;
    private Binding<Context> context;

    public ProvidesLocationUpdateDialogProvidesAdapter(DialogsModule module) {
      // Singleton flag false, so every injection gets a newly built LocationUpdateDialog.
      super("au.com.mivonix.ui.dialog.LocationUpdateDialog", false, "au.com.mivonix.module.activity.DialogsModule", "providesLocationUpdateDialog");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the @ForActivity-qualified Context so that get can read it after linking; the
      // Context must be bound by another module because this one is incomplete.
      context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", DialogsModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public LocationUpdateDialog get() {
      return module.providesLocationUpdateDialog(context.get());
    }
  }

  /**
   * No dependencies, so the ProvidesBinding defaults for attach and getDependencies are used.
   */
  public static final class ProvidesDialogHolderProvidesAdapter extends ProvidesBinding<DialogHolderFragment> implements Provider<DialogHolderFragment> {
    private final DialogsModule module;

    public ProvidesDialogHolderProvidesAdapter(DialogsModule module) {
      super("au.com.mivonix.ui.dialog.DialogHolderFragment", false, "au.com.mivonix.module.activity.DialogsModule", "providesDialogHolder");
      this.module = module;
      setLibrary(true);
    }

    @Override public DialogHolderFragment get() {
      return module.providesDialogHolder();
    }
  }

  /**
   * Like the holder binding, it has no dependencies and makes a new LocationErrorDialog for each
   * request.
   */
  public static final class ProvidesLocationErrorDialogProvidesAdapter extends ProvidesBinding<LocationErrorDialog> implements Provider<LocationErrorDialog> {
    private final DialogsModule module;

    public ProvidesLocationErrorDialogProvidesAdapter(DialogsModule module) {
      super("au.com.mivonix.ui.dialog.LocationErrorDialog", false, "au.com.mivonix.module.activity.DialogsModule", "providesLocationErrorDialog");
      this.module = module;
      setLibrary(true);
    }

    @Override public LocationErrorDialog get() {
      return module.providesLocationErrorDialog();
    }
  }
}
