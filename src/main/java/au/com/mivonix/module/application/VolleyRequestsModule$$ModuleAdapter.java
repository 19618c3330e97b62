/*
 * Registers the five request providers of VolleyRequestsModule with the object graph at runtime,
 * without reflection. The constructor hands the framework the module's class, the member-injection
 * keys it serves and its flags, and getBindings then adds one binding per provider method, keyed
 * by the provided type's fully qualified name. Each nested adapter keeps the module instance
 * passed to getBindings and forwards get() to the matching module method. The module object holds
 * the creation logic; the adapters only route keys to it.
 */
package au.com.mivonix.module.application;

import au.com.mivonix.network.request.CreateFZVerificationCodeRequest;
import au.com.mivonix.network.request.GetFavouriteOrdersRequest;
import au.com.mivonix.network.request.RemoveCreditCardDetailsRequest;
import au.com.mivonix.network.request.RemoveFavouriteOrderRequest;
import au.com.mivonix.network.request.SaveFavouriteOrderRequest;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link VolleyRequestsModule}.
 */
public final class VolleyRequestsModule$$ModuleAdapter extends ModuleAdapter<VolleyRequestsModule> {
  /**
   * Keys prefixed with members/ ask for field injection of these classes, which lets a graph
   * extended with this module inject a VolleyDataManager or a CreditCardUtil.
   */
  private static final String[] INJECTS = {
      "members/au.com.mivonix.network.VolleyDataManager",
      "members/au.com.mivonix.util.CreditCardUtil",
  };

  /**
   * Empty: the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty: this module pulls in no other modules.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public VolleyRequestsModule$$ModuleAdapter() {
    // After the arrays, false says the module overrides no bindings, and the two true flags mark
    // it as complete and as a library, matching library = true on the module.
    super(VolleyRequestsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public VolleyRequestsModule newModule() {
    // A plain construction is enough because the module has a no-argument constructor and holds no
    // fields.
    return new VolleyRequestsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, VolleyRequestsModule module) {
    // Each key is the provided type's fully qualified name with no qualifier, so injection sites
    // asking for that type, or for a Lazy of it, resolve to these adapters.
    map.contributeProvidesBinding("au.com.mivonix.network.request.CreateFZVerificationCodeRequest", new ProvideVerificationRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.RemoveCreditCardDetailsRequest", new ProvidesRemoveCreditCardDetailsRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.SaveFavouriteOrderRequest", new ProvideSaveFavoriteOrderRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.GetFavouriteOrdersRequest", new ProvidesFavouriteOrdersRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.RemoveFavouriteOrderRequest", new ProvideRemoveFavouriteOrderRequestProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideRemoveFavouriteOrderRequestProvidesAdapter extends ProvidesBinding<RemoveFavouriteOrderRequest> implements Provider<RemoveFavouriteOrderRequest> {
    private final VolleyRequestsModule module;

    public ProvideRemoveFavouriteOrderRequestProvidesAdapter(VolleyRequestsModule module) {
      // False marks the binding as unscoped, so every get() calls the module method again and
      // returns a fresh request; the two strings after it name the module class and method that
      // supply the value.
      super("au.com.mivonix.network.request.RemoveFavouriteOrderRequest", false, "au.com.mivonix.module.application.VolleyRequestsModule", "provideRemoveFavouriteOrderRequest");
      this.module = module;
      // Library bindings are not reported as unused when nothing in the graph asks for them.
      setLibrary(true);
    }

    @Override
    public RemoveFavouriteOrderRequest get() {
      // Delegates straight to the module, so any change to how this request is built belongs in
      // VolleyRequestsModule, not here.
      return module.provideRemoveFavouriteOrderRequest();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesFavouriteOrdersRequestProvidesAdapter extends ProvidesBinding<GetFavouriteOrdersRequest> implements Provider<GetFavouriteOrdersRequest> {
    private final VolleyRequestsModule module;

    public ProvidesFavouriteOrdersRequestProvidesAdapter(VolleyRequestsModule module) {
      super("au.com.mivonix.network.request.GetFavouriteOrdersRequest", false, "au.com.mivonix.module.application.VolleyRequestsModule", "providesFavouriteOrdersRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GetFavouriteOrdersRequest get() {
      return module.providesFavouriteOrdersRequest();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideSaveFavoriteOrderRequestProvidesAdapter extends ProvidesBinding<SaveFavouriteOrderRequest> implements Provider<SaveFavouriteOrderRequest> {
    private final VolleyRequestsModule module;

    public ProvideSaveFavoriteOrderRequestProvidesAdapter(VolleyRequestsModule module) {
      super("au.com.mivonix.network.request.SaveFavouriteOrderRequest", false, "au.com.mivonix.module.application.VolleyRequestsModule", "provideSaveFavoriteOrderRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SaveFavouriteOrderRequest get() {
      return module.provideSaveFavoriteOrderRequest();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesRemoveCreditCardDetailsRequestProvidesAdapter extends ProvidesBinding<RemoveCreditCardDetailsRequest> implements Provider<RemoveCreditCardDetailsRequest> {
    private final VolleyRequestsModule module;

    public ProvidesRemoveCreditCardDetailsRequestProvidesAdapter(VolleyRequestsModule module) {
      // The method name string must match the module method exactly, here with its providesRemove
      // spelling, because it names the source of this binding.
      super("au.com.mivonix.network.request.RemoveCreditCardDetailsRequest", false, "au.com.mivonix.module.application.VolleyRequestsModule", "providesRemoveCreditCardDetailsRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RemoveCreditCardDetailsRequest get() {
      return module.providesRemoveCreditCardDetailsRequest();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideVerificationRequestProvidesAdapter extends ProvidesBinding<CreateFZVerificationCodeRequest> implements Provider<CreateFZVerificationCodeRequest> {
    private final VolleyRequestsModule module;

    public ProvideVerificationRequestProvidesAdapter(VolleyRequestsModule module) {
      super("au.com.mivonix.network.request.CreateFZVerificationCodeRequest", false, "au.com.mivonix.module.application.VolleyRequestsModule", "provideVerificationRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CreateFZVerificationCodeRequest get() {
      // Returns a new CreateFZVerificationCodeRequest on each call, since the binding is not a
      // singleton.
      return module.provideVerificationRequest();
    }
  }
}
