/*
 * Registers the provider methods of AdaptersModule with Dagger 1's object graph. getBindings adds
 * one ProvidesBinding for each list or pager adapter type, keyed by that type's class name, and
 * each binding's get calls the matching module method. The linker first calls attach so each
 * binding can look up the bindings for its parameters. getDependencies then reports those bindings
 * for graph validation, and get may run only after that, because it reads the bindings that attach
 * filled in. Every binding made in one getBindings call shares the same module instance.
 */
package au.com.mivonix.module.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.adapters.CategoriesAdapter;
import au.com.mivonix.adapters.FavouriteOrdersAdapter;
import au.com.mivonix.adapters.IncompleteOrdersAdapter;
import au.com.mivonix.adapters.MyOrdersAdapter;
import au.com.mivonix.adapters.OrdersFragmentPagerAdapter;
import au.com.mivonix.adapters.ProductsAdapter;
import au.com.mivonix.adapters.ReviewOrderAdapter;
import au.com.mivonix.adapters.ShowOrderAdapter;
import au.com.mivonix.adapters.StoresAdapter;
import au.com.mivonix.adapters.StoresFragmentPagerAdapter;
import au.com.mivonix.adapters.SurveyQuestionsAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AdaptersModule$$ModuleAdapter extends ModuleAdapter<AdaptersModule> {
  /**
   * These stay empty because AdaptersModule declares no injects, static injections or includes,
   * and they are passed straight to the ModuleAdapter constructor.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AdaptersModule$$ModuleAdapter() {
    // Arguments in ModuleAdapter order: module class, injectable types, static injections,
    // overrides false, includes, complete false, library true, matching @Module(library = true,
    // complete = false). complete false lets Context, BaseActivity, FragmentManager and
    // FragmentFactory come from other modules in the graph.
    super(AdaptersModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Used when the graph is built without a supplied module instance; AdaptersModule has no fields,
   * so a fresh instance behaves the same as any other.
   */
  @Override public AdaptersModule newModule() {
    return new AdaptersModule();
  }

  /**
   * Each key is the fully qualified name of the provided type with no qualifier, so an injection
   * point asking for a plain StoresAdapter matches the first key exactly.
   */
  @Override public void getBindings(
      BindingsGroup map, final AdaptersModule module) {
    map.contributeProvidesBinding("au.com.mivonix.adapters.StoresAdapter",
        new ProvideStoresListAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.CategoriesAdapter",
        new ProvideCategoriesAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.ProductsAdapter",
        new ProvidesProductsAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.StoresFragmentPagerAdapter",
        new ProvideStoresPagerAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.OrdersFragmentPagerAdapter",
        new ProvideOrdersPagerAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.ReviewOrderAdapter",
        new ProvideReviewOrderAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.MyOrdersAdapter",
        new ProvideMyOrdersAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.IncompleteOrdersAdapter",
        new ProvideIncompleteOrdersAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.ShowOrderAdapter",
        new ProvidesShowOrderAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.FavouriteOrdersAdapter",
        new ProvidesFavouriteOrdersAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.adapters.SurveyQuestionsAdapter",
        new ProvidesSurveyQuestionsAdapterProvidesAdapter(module));
  }

  /**
   * Singleton binding (second super argument true): the graph keeps the first
   * SurveyQuestionsAdapter built and hands that same instance to every later request.
   */
  public static final class ProvidesSurveyQuestionsAdapterProvidesAdapter extends ProvidesBinding<SurveyQuestionsAdapter> implements Provider<SurveyQuestionsAdapter> {
    private final AdaptersModule module;
    /**
     * Set by attach and null before it, so get must not run until the linker has attached this
     * binding.
     */
    private Binding<BaseActivity> activity;

    public ProvidesSurveyQuestionsAdapterProvidesAdapter(AdaptersModule module) {
      // Arguments are the provided key, the singleton flag, and the module class and method names
      // that identify the provider method.
      super("au.com.mivonix.adapters.SurveyQuestionsAdapter", true, "au.com.mivonix.module.activity.AdaptersModule", "providesSurveyQuestionsAdapter");
      this.module = module;
      // Marks the binding as library so the graph does not report it as unused when nothing
      // injects SurveyQuestionsAdapter.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Looks up BaseActivity by its unqualified key; AdaptersModule.class is passed as the
      // requester for error reporting. The cast is unchecked but matches the key's type.
      activity = (Binding<BaseActivity>) linker.requestBinding("au.com.mivonix.base.BaseActivity", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the BaseActivity binding lets graph validation follow it; injectMembersBindings
      // stays empty because every input arrives as a method parameter.
      getBindings.add(activity);
    }

    @Override public SurveyQuestionsAdapter get() {
      // Because this binding is singleton, the graph calls this get and the module method only
      // once, so later changes to the BaseActivity binding do not reach the cached adapter.
      return module.providesSurveyQuestionsAdapter(activity.get());
    }
  }

  /**
   * Same shape as the survey binding: singleton, keyed by FavouriteOrdersAdapter, and dependent
   * only on BaseActivity.
   */
  public static final class ProvidesFavouriteOrdersAdapterProvidesAdapter extends ProvidesBinding<FavouriteOrdersAdapter> implements Provider<FavouriteOrdersAdapter> {
    private final AdaptersModule module;
    private Binding<BaseActivity> activity;

    public ProvidesFavouriteOrdersAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.FavouriteOrdersAdapter", true, "au.com.mivonix.module.activity.AdaptersModule", "providesFavouriteOrdersAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<BaseActivity>) linker.requestBinding("au.com.mivonix.base.BaseActivity", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
    }

    @Override public FavouriteOrdersAdapter get() {
      return module.providesFavouriteOrdersAdapter(activity.get());
    }
  }

  /**
   * The provider method takes no parameters, so there is no attach or getDependencies override and
   * the binding keeps ProvidesBinding's defaults with no dependencies.
   */
  public static final class ProvidesShowOrderAdapterProvidesAdapter extends ProvidesBinding<ShowOrderAdapter> implements Provider<ShowOrderAdapter> {
    private final AdaptersModule module;

    public ProvidesShowOrderAdapterProvidesAdapter(AdaptersModule module) {
      // Singleton flag false, so every request runs get and receives a new ShowOrderAdapter.
      super("au.com.mivonix.adapters.ShowOrderAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "providesShowOrderAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public ShowOrderAdapter get() {
      return module.providesShowOrderAdapter();
    }
  }

  /**
   * Non-singleton binding that builds a new IncompleteOrdersAdapter for each request from the
   * activity-qualified Context.
   */
  public static final class ProvideIncompleteOrdersAdapterProvidesAdapter extends ProvidesBinding<IncompleteOrdersAdapter> implements Provider<IncompleteOrdersAdapter> {
    private final AdaptersModule module;
    private Binding<Context> context;

    public ProvideIncompleteOrdersAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.IncompleteOrdersAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "provideIncompleteOrdersAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The key is the @ForActivity qualifier, a slash, then the type name, so only a Context
      // bound with that qualifier matches and a plain Context binding does not satisfy it.
      context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public IncompleteOrdersAdapter get() {
      return module.provideIncompleteOrdersAdapter(context.get());
    }
  }

  /**
   * Same pattern as the incomplete-orders binding, building a new MyOrdersAdapter for each
   * request.
   */
  public static final class ProvideMyOrdersAdapterProvidesAdapter extends ProvidesBinding<MyOrdersAdapter> implements Provider<MyOrdersAdapter> {
    private final AdaptersModule module;
    private Binding<Context> context;

    public ProvideMyOrdersAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.MyOrdersAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "provideMyOrdersAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public MyOrdersAdapter get() {
      return module.provideMyOrdersAdapter(context.get());
    }
  }

  /**
   * Same Context-only, non-singleton pattern, for ReviewOrderAdapter.
   */
  public static final class ProvideReviewOrderAdapterProvidesAdapter extends ProvidesBinding<ReviewOrderAdapter> implements Provider<ReviewOrderAdapter> {
    private final AdaptersModule module;
    private Binding<Context> context;

    public ProvideReviewOrderAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.ReviewOrderAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "provideReviewOrderAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public ReviewOrderAdapter get() {
      return module.provideReviewOrderAdapter(context.get());
    }
  }

  /**
   * Takes two dependencies. attach requests both and getDependencies reports both, so the graph
   * can check FragmentManager and FragmentFactory before get is used.
   */
  public static final class ProvideOrdersPagerAdapterProvidesAdapter extends ProvidesBinding<OrdersFragmentPagerAdapter> implements Provider<OrdersFragmentPagerAdapter> {
    private final AdaptersModule module;
    private Binding<FragmentManager> fm;
    private Binding<FragmentFactory> ff;

    public ProvideOrdersPagerAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.OrdersFragmentPagerAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "provideOrdersPagerAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      fm = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", AdaptersModule.class, getClass().getClassLoader());
      ff = (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(fm);
      getBindings.add(ff);
    }

    @Override public OrdersFragmentPagerAdapter get() {
      // fm and ff are read in the module method's parameter order, and each call builds a new
      // pager adapter because the binding is not singleton.
      return module.provideOrdersPagerAdapter(fm.get(), ff.get());
    }
  }

  /**
   * Mirrors the orders pager binding, with the same two dependencies, but calls
   * provideStoresPagerAdapter.
   */
  public static final class ProvideStoresPagerAdapterProvidesAdapter extends ProvidesBinding<StoresFragmentPagerAdapter> implements Provider<StoresFragmentPagerAdapter> {
    private final AdaptersModule module;
    private Binding<FragmentManager> fm;
    private Binding<FragmentFactory> ff;

    public ProvideStoresPagerAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.StoresFragmentPagerAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "provideStoresPagerAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      fm = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", AdaptersModule.class, getClass().getClassLoader());
      ff = (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(fm);
      getBindings.add(ff);
    }

    @Override public StoresFragmentPagerAdapter get() {
      return module.provideStoresPagerAdapter(fm.get(), ff.get());
    }
  }

  /**
   * Context-only, non-singleton binding for ProductsAdapter.
   */
  public static final class ProvidesProductsAdapterProvidesAdapter extends ProvidesBinding<ProductsAdapter> implements Provider<ProductsAdapter> {
    private final AdaptersModule module;
    private Binding<Context> context;

    public ProvidesProductsAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.ProductsAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "providesProductsAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public ProductsAdapter get() {
      return module.providesProductsAdapter(context.get());
    }
  }

  /**
   * Context-only, non-singleton binding for CategoriesAdapter.
   */
  public static final class ProvideCategoriesAdapterProvidesAdapter extends ProvidesBinding<CategoriesAdapter> implements Provider<CategoriesAdapter> {
    private final AdaptersModule module;
    private Binding<Context> context;

    public ProvideCategoriesAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.CategoriesAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "provideCategoriesAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public CategoriesAdapter get() {
      return module.provideCategoriesAdapter(context.get());
    }
  }

  /**
   * Registered under StoresAdapter even though the module method is provideStoresListAdapter,
   * because the key comes from the return type and not from the method name.
   */
  public static final class ProvideStoresListAdapterProvidesAdapter extends ProvidesBinding<StoresAdapter> implements Provider<StoresAdapter> {
    private final AdaptersModule module;
    private Binding<Context> context;

    public ProvideStoresListAdapterProvidesAdapter(AdaptersModule module) {
      super("au.com.mivonix.adapters.StoresAdapter", false, "au.com.mivonix.module.activity.AdaptersModule", "provideStoresListAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", AdaptersModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public StoresAdapter get() {
      // Each call passes the current @ForActivity Context and returns a new StoresAdapter.
      return module.provideStoresListAdapter(context.get());
    }
  }
}
