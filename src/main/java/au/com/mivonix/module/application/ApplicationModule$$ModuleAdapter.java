/*
 * Lets Dagger's runtime use ApplicationModule: the constructor passes the entry-point keys, the
 * included RequestModule and the module flags, and getBindings registers one binding per provides
 * method under its key. Each binding calls its provides method in get; the three that need another
 * binding (DataManager, and the GCM token and app version preferences) request it from the linker
 * in attach and report it in getDependencies before get can use it. Every binding is created with
 * singleton = true, so the graph keeps one instance of each for the application's life.
 */
package au.com.mivonix.module.application;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import au.com.mivonix.NoQApp;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.gcm.GcmRegistrationManager;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.network.imageloader.NoQImageLoader;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.CreditCardUtil;
import au.com.mivonix.util.LocationUtil;
import au.com.mivonix.util.prefs.IntPreference;
import au.com.mivonix.util.prefs.StringPreference;
import com.android.volley.RequestQueue;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;
import de.greenrobot.event.EventBus;
import java.util.Set;
import javax.inject.Provider;

/**
 * Written by hand in the form Dagger's compiler gives (the compiler is not run, see the README):
 * binds every provides method of ApplicationModule, all singletons. The flags match a complete,
 * non-library module that includes RequestModule. ServicesManager is an interface, so its injects
 * key has no members/ prefix (NoQApp gets it with ObjectGraph.get).
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Each entry must match a class in ApplicationModule's injects; inject or get for a class
   * missing here fails, because the graph only serves registered entry points.
   */
  private static final String[] INJECTS = {
    "au.com.mivonix.common.ServicesManager",
    "members/au.com.mivonix.common.BasicServicesManager",
    "members/au.com.mivonix.gcm.GcmRegistrationManager",
    "members/au.com.mivonix.util.AccountUtil",
    "members/au.com.mivonix.util.LocationUtil",
    "members/au.com.mivonix.ui.widget.FourDigitCardFormatWatcher",
    "members/au.com.mivonix.ui.widget.MMYYDateFormatWatcher",
    "members/au.com.mivonix.adapters.StoresAdapter",
    "members/au.com.mivonix.adapters.ProductsAdapter",
    "members/au.com.mivonix.adapters.ShowOrderAdapter",
    "members/au.com.mivonix.adapters.SurveyQuestionsAdapter",
    "members/au.com.mivonix.adapters.ReviewOrderAdapter",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * RequestModule's bindings join the same graph when this module is loaded.
   */
  private static final Class<?>[] INCLUDES = { RequestModule.class, };

  public ApplicationModule$$ModuleAdapter() {
    // After INCLUDES come complete = true and library = false; newModule is not overridden because
    // ApplicationModule's only constructor needs the NoQApp, so the graph has to be given a module
    // instance.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * Sixteen bindings, one for each provides method of ApplicationModule.
   */
  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    map.contributeProvidesBinding("au.com.mivonix.NoQApp", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("de.greenrobot.event.EventBus", new ProvideEventBusProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.android.volley.RequestQueue", new ProvideRequestQueueProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.imageloader.NoQImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.common.ServicesManager", new ProvideServicesManagerProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.DataManager", new ProvideDataManagerProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.util.AccountUtil", new ProvideAccountUtilProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.util.LocationUtil", new ProvideLocationUtilProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.util.CreditCardUtil", new ProvideCreditCardUtilProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.gcm.GcmRegistrationManager", new ProvideGcmRegistrationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.base.FragmentFactory", new ProvideFragmentFactoryProvidesAdapter(module));
    // A qualified key is the qualifier annotation, a slash and the type, so these two preferences
    // stay apart from any unqualified StringPreference or IntPreference.
    map.contributeProvidesBinding("@au.com.mivonix.module.annotation.GCMToken()/au.com.mivonix.util.prefs.StringPreference", new ProvideGcmTokenProvidesAdapter(module));
    map.contributeProvidesBinding("@au.com.mivonix.module.annotation.AppVersion()/au.com.mivonix.util.prefs.IntPreference", new ProvideAppVersionProvidesAdapter(module));
  }

  /**
   * Returns the NoQApp the module was built with; having no dependencies, it keeps the base
   * class's attach and getDependencies.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<NoQApp> implements Provider<NoQApp> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // The arguments are the key, singleton = true, and the module class and method that identify
      // where the binding comes from.
      super("au.com.mivonix.NoQApp", true, "au.com.mivonix.module.application.ApplicationModule", "provideApplication");
      this.module = module;
      // Non-library, matching the module's library = false.
      setLibrary(false);
    }

    @Override public NoQApp get() {
      return module.provideApplication();
    }
  }

  /**
   * Hands out EventBus.getDefault(), so injected listeners and code that fetches the default bus
   * directly use the same bus.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus> implements Provider<EventBus> {
    private final ApplicationModule module;

    public ProvideEventBusProvidesAdapter(ApplicationModule module) {
      super("de.greenrobot.event.EventBus", true, "au.com.mivonix.module.application.ApplicationModule", "provideEventBus");
      this.module = module;
      setLibrary(false);
    }

    @Override public EventBus get() {
      return module.provideEventBus();
    }
  }

  /**
   * Resources come from the application context, so every activity graph built on this one gets
   * the same instance.
   */
  public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      super("android.content.res.Resources", true, "au.com.mivonix.module.application.ApplicationModule", "provideResources");
      this.module = module;
      setLibrary(false);
    }

    @Override public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * The inflater is created from the application context, not from an activity.
   */
  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
    private final ApplicationModule module;

    public ProvideLayoutInflaterProvidesAdapter(ApplicationModule module) {
      super("android.view.LayoutInflater", true, "au.com.mivonix.module.application.ApplicationModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(false);
    }

    @Override public LayoutInflater get() {
      return module.provideLayoutInflater();
    }
  }

  /**
   * The app's default SharedPreferences; both preference bindings below read and write through
   * this one instance.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final ApplicationModule module;

    public ProvideSharedPreferencesProvidesAdapter(ApplicationModule module) {
      super("android.content.SharedPreferences", true, "au.com.mivonix.module.application.ApplicationModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(false);
    }

    @Override public SharedPreferences get() {
      return module.provideSharedPreferences();
    }
  }

  /**
   * provideRequestQueue starts the queue before returning it, and the singleton flag keeps that
   * one started queue for every user instead of starting a new one per request.
   */
  public static final class ProvideRequestQueueProvidesAdapter extends ProvidesBinding<RequestQueue> implements Provider<RequestQueue> {
    private final ApplicationModule module;

    public ProvideRequestQueueProvidesAdapter(ApplicationModule module) {
      super("com.android.volley.RequestQueue", true, "au.com.mivonix.module.application.ApplicationModule", "provideRequestQueue");
      this.module = module;
      setLibrary(false);
    }

    @Override public RequestQueue get() {
      return module.provideRequestQueue();
    }
  }

  /**
   * Kept as one instance, so every screen shares the loader's two-thread download pool.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends ProvidesBinding<NoQImageLoader> implements Provider<NoQImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      super("au.com.mivonix.network.imageloader.NoQImageLoader", true, "au.com.mivonix.module.application.ApplicationModule", "provideImageLoader");
      this.module = module;
      setLibrary(false);
    }

    @Override public NoQImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * The interface key resolves to a new BasicServicesManager, created once.
   */
  public static final class ProvideServicesManagerProvidesAdapter extends ProvidesBinding<ServicesManager> implements Provider<ServicesManager> {
    private final ApplicationModule module;

    public ProvideServicesManagerProvidesAdapter(ApplicationModule module) {
      super("au.com.mivonix.common.ServicesManager", true, "au.com.mivonix.module.application.ApplicationModule", "provideServicesManager");
      this.module = module;
      setLibrary(false);
    }

    @Override public ServicesManager get() {
      return module.provideServicesManager();
    }
  }

  /**
   * Builds the DataManager from the graph's RequestQueue binding.
   */
  public static final class ProvideDataManagerProvidesAdapter extends ProvidesBinding<DataManager> implements Provider<DataManager> {
    private final ApplicationModule module;
    private Binding<RequestQueue> queue;

    public ProvideDataManagerProvidesAdapter(ApplicationModule module) {
      super("au.com.mivonix.network.DataManager", true, "au.com.mivonix.module.application.ApplicationModule", "provideDataManager");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // The binding is looked up by key string while the graph links; queue is only read in get,
      // once linking has finished.
      queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting queue lets the graph check that RequestQueue is bound and follow dependencies
      // when it validates.
      getBindings.add(queue);
    }

    @Override public DataManager get() {
      // queue.get() yields the graph's singleton queue, so the data manager shares it with any
      // other RequestQueue user.
      return module.provideDataManager(queue.get());
    }
  }

  /**
   * AccountUtil is also listed in INJECTS, so besides being provided here it can be a target for
   * member injection from this graph.
   */
  public static final class ProvideAccountUtilProvidesAdapter extends ProvidesBinding<AccountUtil> implements Provider<AccountUtil> {
    private final ApplicationModule module;

    public ProvideAccountUtilProvidesAdapter(ApplicationModule module) {
      super("au.com.mivonix.util.AccountUtil", true, "au.com.mivonix.module.application.ApplicationModule", "provideAccountUtil");
      this.module = module;
      setLibrary(false);
    }

    @Override public AccountUtil get() {
      return module.provideAccountUtil();
    }
  }

  /**
   * Like AccountUtil, LocationUtil is both provided here and listed in INJECTS.
   */
  public static final class ProvideLocationUtilProvidesAdapter extends ProvidesBinding<LocationUtil> implements Provider<LocationUtil> {
    private final ApplicationModule module;

    public ProvideLocationUtilProvidesAdapter(ApplicationModule module) {
      super("au.com.mivonix.util.LocationUtil", true, "au.com.mivonix.module.application.ApplicationModule", "provideLocationUtil");
      this.module = module;
      setLibrary(false);
    }

    @Override public LocationUtil get() {
      return module.provideLocationUtil();
    }
  }

  /**
   * CreditCardUtil is provided but not listed in INJECTS, so the graph only hands it out as a
   * dependency of other classes.
   */
  public static final class ProvideCreditCardUtilProvidesAdapter extends ProvidesBinding<CreditCardUtil> implements Provider<CreditCardUtil> {
    private final ApplicationModule module;

    public ProvideCreditCardUtilProvidesAdapter(ApplicationModule module) {
      super("au.com.mivonix.util.CreditCardUtil", true, "au.com.mivonix.module.application.ApplicationModule", "provideCreditCardUtil");
      this.module = module;
      setLibrary(false);
    }

    @Override public CreditCardUtil get() {
      return module.provideCreditCardUtil();
    }
  }

  /**
   * One GcmRegistrationManager for the application; it is also a member-injection entry point in
   * INJECTS.
   */
  public static final class ProvideGcmRegistrationManagerProvidesAdapter extends ProvidesBinding<GcmRegistrationManager> implements Provider<GcmRegistrationManager> {
    private final ApplicationModule module;

    public ProvideGcmRegistrationManagerProvidesAdapter(ApplicationModule module) {
      super("au.com.mivonix.gcm.GcmRegistrationManager", true, "au.com.mivonix.module.application.ApplicationModule", "provideGcmRegistrationManager");
      this.module = module;
      setLibrary(false);
    }

    @Override public GcmRegistrationManager get() {
      return module.provideGcmRegistrationManager();
    }
  }

  /**
   * The FragmentFactory key resolves to an NBFragmentFactory, created once.
   */
  public static final class ProvideFragmentFactoryProvidesAdapter extends ProvidesBinding<FragmentFactory> implements Provider<FragmentFactory> {
    private final ApplicationModule module;

    public ProvideFragmentFactoryProvidesAdapter(ApplicationModule module) {
      super("au.com.mivonix.base.FragmentFactory", true, "au.com.mivonix.module.application.ApplicationModule", "provideFragmentFactory");
      this.module = module;
      setLibrary(false);
    }

    @Override public FragmentFactory get() {
      return module.provideFragmentFactory();
    }
  }

  public static final class ProvideGcmTokenProvidesAdapter extends ProvidesBinding<StringPreference> implements Provider<StringPreference> {
    private final ApplicationModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideGcmTokenProvidesAdapter(ApplicationModule module) {
      super("@au.com.mivonix.module.annotation.GCMToken()/au.com.mivonix.util.prefs.StringPreference", true, "au.com.mivonix.module.application.ApplicationModule", "provideGcmToken");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the same SharedPreferences key as the AppVersion adapter, so both preferences
      // wrap the one singleton instance.
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public StringPreference get() {
      return module.provideGcmToken(prefs.get());
    }
  }

  /**
   * Wraps prefs_key_app_version and reads Integer.MIN_VALUE while nothing has been stored there.
   */
  public static final class ProvideAppVersionProvidesAdapter extends ProvidesBinding<IntPreference> implements Provider<IntPreference> {
    private final ApplicationModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideAppVersionProvidesAdapter(ApplicationModule module) {
      super("@au.com.mivonix.module.annotation.AppVersion()/au.com.mivonix.util.prefs.IntPreference", true, "au.com.mivonix.module.application.ApplicationModule", "provideAppVersion");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public IntPreference get() {
      // prefs is set only in attach, so get relies on the graph having linked this binding first.
      return module.provideAppVersion(prefs.get());
    }
  }
}
