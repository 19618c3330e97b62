/*
 * Exposes every provider method of RequestModule to Dagger's object graph under a string key, so
 * that injecting any of the network request types runs the matching module method. getBindings
 * registers one nested adapter per request type. Each adapter keeps the module instance and
 * forwards get() to one provider method. Most adapters have no dependencies. The find-stores
 * adapter must first have attach() called by the linker, which resolves the EventBus and
 * SharedPreferences bindings. Those two values are then read on every get().
 */
package au.com.mivonix.module.application;

import android.content.SharedPreferences;

import au.com.mivonix.network.request.AuthenticateUserAndChangePinRequest;
import au.com.mivonix.network.request.AuthenticateUserRequest;
import au.com.mivonix.network.request.CreateUserAccountRequest;
import au.com.mivonix.network.request.CurrentOrdersRequest;
import au.com.mivonix.network.request.FindStoresRequest;
import au.com.mivonix.network.request.GetCategoriesRequest;
import au.com.mivonix.network.request.GetOrderRequest;
import au.com.mivonix.network.request.GetRecommendedProductsRequest;
import au.com.mivonix.network.request.GetSecurityQuestionsRequest;
import au.com.mivonix.network.request.GetStoreProductsRequest;
import au.com.mivonix.network.request.GetStoreRequest;
import au.com.mivonix.network.request.GetSurveyForStoreRequest;
import au.com.mivonix.network.request.MatchCouponRequest;
import au.com.mivonix.network.request.PastOrdersRequest;
import au.com.mivonix.network.request.RemoveUserAccountRequest;
import au.com.mivonix.network.request.RequestOrderRequest;
import au.com.mivonix.network.request.SaveSurveyAnswerForOrderRequest;
import au.com.mivonix.network.request.UpdateCCDetailsRequest;
import au.com.mivonix.network.request.UpdateUserAccountRequest;
import au.com.mivonix.network.request.UpdateUserPinRequest;
import au.com.mivonix.network.request.ValidateCouponRequest;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Tells Dagger's runtime how to create RequestModule, what flags it carries and which bindings it
 * adds to the graph. The graph uses it instead of reflecting over the module's annotated methods.
 */
public final class RequestModule$$ModuleAdapter extends ModuleAdapter<RequestModule> {
  /**
   * Empty, so this module names no entry-point classes and adds no injectable types to the graph.
   */
  private static final String[] INJECTS = {

  };

  /**
   * Empty, so no static fields are injected when this module is installed.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  /**
   * Empty, so no other modules are pulled in. EventBus and SharedPreferences for the find-stores
   * provider must be bound by some other module in the same graph.
   */
  private static final Class<?>[] INCLUDES = {

  };

  public RequestModule$$ModuleAdapter() {
    // The arguments are, in order: module class, injects, static injections, overrides = false,
    // includes, complete = false, library = true. complete = false lets the EventBus and
    // SharedPreferences dependencies stay unresolved at module level. library = true stops graph
    // validation from reporting providers that nothing injects.
    super(RequestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @SuppressWarnings("unchecked")
  @Override
  public RequestModule newModule() {
    // Used when the graph is built from the module class rather than a supplied instance.
    // RequestModule holds no fields, so any instance behaves the same.
    return new RequestModule();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void getBindings(BindingsGroup map, RequestModule module) {
    // Each key is the fully qualified class name of the type the provider returns, and a lookup
    // must match that string exactly. Adding a provider to RequestModule therefore needs a new
    // line here with its exact class name, plus a matching adapter class below.
    map.contributeProvidesBinding("au.com.mivonix.network.request.FindStoresRequest", new ProvideFindStoresRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.GetCategoriesRequest", new ProvideCategoriesRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.GetStoreProductsRequest", new ProvidesProductsRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.GetRecommendedProductsRequest", new ProvidesRecommendedProductsRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.GetStoreRequest", new ProvidesGetStoreRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.UpdateCCDetailsRequest", new ProvidesUpdateCCRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.RequestOrderRequest", new ProvidesRequestOrderRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.AuthenticateUserRequest", new ProvideAuthenticateRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.AuthenticateUserAndChangePinRequest", new ProvideAuthenticateAndChangeRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.CurrentOrdersRequest", new ProvideCurrentOrdersRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.PastOrdersRequest", new ProvidePastOrdersRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.RemoveUserAccountRequest", new ProvideRemoveUserAccountRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.CreateUserAccountRequest", new ProvideCreateUserAccountRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.GetSecurityQuestionsRequest", new ProvideSecurityQuestionsProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.GetSurveyForStoreRequest", new ProvideGetSurveyRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.SaveSurveyAnswerForOrderRequest", new ProvideSaveSurveyAnswersProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.GetOrderRequest", new ProvideGetOrdersRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.UpdateUserAccountRequest", new ProvideUpdateUserAccountRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.UpdateUserPinRequest", new ProvidesUpdateUserPinRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.ValidateCouponRequest", new ProvidesValidateCouponRequestProvidesAdapter(module));
    map.contributeProvidesBinding("au.com.mivonix.network.request.MatchCouponRequest", new ProvidesMatchCouponRequestProvidesAdapter(module));
  }

  /**
   * The second super argument is singleton = false, so every get() calls the module method again
   * and each injection site receives a fresh request object. The last two arguments name the
   * module class and method for Dagger's messages.
   */
  public static final class ProvidesMatchCouponRequestProvidesAdapter extends ProvidesBinding<MatchCouponRequest> implements Provider<MatchCouponRequest> {
    private final RequestModule module;

    public ProvidesMatchCouponRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.MatchCouponRequest", false, "au.com.mivonix.module.application.RequestModule", "providesMatchCouponRequest");
      this.module = module;
      // Marks the binding as library so graph validation does not report it when nothing injects
      // MatchCouponRequest.
      setLibrary(true);
    }

    @Override
    public MatchCouponRequest get() {
      // The provider method takes no arguments, so this adapter needs no attach or getDependencies
      // override.
      return module.providesMatchCouponRequest();
    }
  }

  public static final class ProvidesValidateCouponRequestProvidesAdapter extends ProvidesBinding<ValidateCouponRequest> implements Provider<ValidateCouponRequest> {
    private final RequestModule module;

    public ProvidesValidateCouponRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.ValidateCouponRequest", false, "au.com.mivonix.module.application.RequestModule", "providesValidateCouponRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ValidateCouponRequest get() {
      return module.providesValidateCouponRequest();
    }
  }

  public static final class ProvidesUpdateUserPinRequestProvidesAdapter extends ProvidesBinding<UpdateUserPinRequest> implements Provider<UpdateUserPinRequest> {
    private final RequestModule module;

    public ProvidesUpdateUserPinRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.UpdateUserPinRequest", false, "au.com.mivonix.module.application.RequestModule", "providesUpdateUserPinRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UpdateUserPinRequest get() {
      return module.providesUpdateUserPinRequest();
    }
  }

  public static final class ProvideUpdateUserAccountRequestProvidesAdapter extends ProvidesBinding<UpdateUserAccountRequest> implements Provider<UpdateUserAccountRequest> {
    private final RequestModule module;

    public ProvideUpdateUserAccountRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.UpdateUserAccountRequest", false, "au.com.mivonix.module.application.RequestModule", "provideUpdateUserAccountRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UpdateUserAccountRequest get() {
      return module.provideUpdateUserAccountRequest();
    }
  }

  /**
   * The key and generic type follow the return type, GetOrderRequest, not the method name. The
   * method-name string must still match the module method exactly to appear correctly in Dagger's
   * messages.
   */
  public static final class ProvideGetOrdersRequestProvidesAdapter extends ProvidesBinding<GetOrderRequest> implements Provider<GetOrderRequest> {
    private final RequestModule module;

    public ProvideGetOrdersRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.GetOrderRequest", false, "au.com.mivonix.module.application.RequestModule", "provideGetOrdersRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GetOrderRequest get() {
      return module.provideGetOrdersRequest();
    }
  }

  public static final class ProvideSaveSurveyAnswersProvidesAdapter extends ProvidesBinding<SaveSurveyAnswerForOrderRequest> implements Provider<SaveSurveyAnswerForOrderRequest> {
    private final RequestModule module;

    public ProvideSaveSurveyAnswersProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.SaveSurveyAnswerForOrderRequest", false, "au.com.mivonix.module.application.RequestModule", "provideSaveSurveyAnswers");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SaveSurveyAnswerForOrderRequest get() {
      return module.provideSaveSurveyAnswers();
    }
  }

  public static final class ProvideGetSurveyRequestProvidesAdapter extends ProvidesBinding<GetSurveyForStoreRequest> implements Provider<GetSurveyForStoreRequest> {
    private final RequestModule module;

    public ProvideGetSurveyRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.GetSurveyForStoreRequest", false, "au.com.mivonix.module.application.RequestModule", "provideGetSurveyRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GetSurveyForStoreRequest get() {
      return module.provideGetSurveyRequest();
    }
  }

  public static final class ProvideSecurityQuestionsProvidesAdapter extends ProvidesBinding<GetSecurityQuestionsRequest> implements Provider<GetSecurityQuestionsRequest> {
    private final RequestModule module;

    public ProvideSecurityQuestionsProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.GetSecurityQuestionsRequest", false, "au.com.mivonix.module.application.RequestModule", "provideSecurityQuestions");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GetSecurityQuestionsRequest get() {
      return module.provideSecurityQuestions();
    }
  }

  public static final class ProvideCreateUserAccountRequestProvidesAdapter extends ProvidesBinding<CreateUserAccountRequest> implements Provider<CreateUserAccountRequest> {
    private final RequestModule module;

    public ProvideCreateUserAccountRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.CreateUserAccountRequest", false, "au.com.mivonix.module.application.RequestModule", "provideCreateUserAccountRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CreateUserAccountRequest get() {
      return module.provideCreateUserAccountRequest();
    }
  }

  public static final class ProvideRemoveUserAccountRequestProvidesAdapter extends ProvidesBinding<RemoveUserAccountRequest> implements Provider<RemoveUserAccountRequest> {
    private final RequestModule module;

    public ProvideRemoveUserAccountRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.RemoveUserAccountRequest", false, "au.com.mivonix.module.application.RequestModule", "provideRemoveUserAccountRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RemoveUserAccountRequest get() {
      return module.provideRemoveUserAccountRequest();
    }
  }

  public static final class ProvidePastOrdersRequestProvidesAdapter extends ProvidesBinding<PastOrdersRequest> implements Provider<PastOrdersRequest> {
    private final RequestModule module;

    public ProvidePastOrdersRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.PastOrdersRequest", false, "au.com.mivonix.module.application.RequestModule", "providePastOrdersRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PastOrdersRequest get() {
      return module.providePastOrdersRequest();
    }
  }

  public static final class ProvideCurrentOrdersRequestProvidesAdapter extends ProvidesBinding<CurrentOrdersRequest> implements Provider<CurrentOrdersRequest> {
    private final RequestModule module;

    public ProvideCurrentOrdersRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.CurrentOrdersRequest", false, "au.com.mivonix.module.application.RequestModule", "provideCurrentOrdersRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CurrentOrdersRequest get() {
      return module.provideCurrentOrdersRequest();
    }
  }

  public static final class ProvideAuthenticateAndChangeRequestProvidesAdapter extends ProvidesBinding<AuthenticateUserAndChangePinRequest> implements Provider<AuthenticateUserAndChangePinRequest> {
    private final RequestModule module;

    public ProvideAuthenticateAndChangeRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.AuthenticateUserAndChangePinRequest", false, "au.com.mivonix.module.application.RequestModule", "provideAuthenticateAndChangeRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AuthenticateUserAndChangePinRequest get() {
      return module.provideAuthenticateAndChangeRequest();
    }
  }

  public static final class ProvideAuthenticateRequestProvidesAdapter extends ProvidesBinding<AuthenticateUserRequest> implements Provider<AuthenticateUserRequest> {
    private final RequestModule module;

    public ProvideAuthenticateRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.AuthenticateUserRequest", false, "au.com.mivonix.module.application.RequestModule", "provideAuthenticateRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AuthenticateUserRequest get() {
      return module.provideAuthenticateRequest();
    }
  }

  public static final class ProvidesRequestOrderRequestProvidesAdapter extends ProvidesBinding<RequestOrderRequest> implements Provider<RequestOrderRequest> {
    private final RequestModule module;

    public ProvidesRequestOrderRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.RequestOrderRequest", false, "au.com.mivonix.module.application.RequestModule", "providesRequestOrderRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RequestOrderRequest get() {
      return module.providesRequestOrderRequest();
    }
  }

  public static final class ProvidesUpdateCCRequestProvidesAdapter extends ProvidesBinding<UpdateCCDetailsRequest> implements Provider<UpdateCCDetailsRequest> {
    private final RequestModule module;

    public ProvidesUpdateCCRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.UpdateCCDetailsRequest", false, "au.com.mivonix.module.application.RequestModule", "providesUpdateCCRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UpdateCCDetailsRequest get() {
      return module.providesUpdateCCRequest();
    }
  }

  public static final class ProvidesGetStoreRequestProvidesAdapter extends ProvidesBinding<GetStoreRequest> implements Provider<GetStoreRequest> {
    private final RequestModule module;

    public ProvidesGetStoreRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.GetStoreRequest", false, "au.com.mivonix.module.application.RequestModule", "providesGetStoreRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GetStoreRequest get() {
      return module.providesGetStoreRequest();
    }
  }

  /**
   * The adapter only forwards the call. The AppProduct[] class token this request is built with is
   * supplied inside the module method.
   */
  public static final class ProvidesRecommendedProductsRequestProvidesAdapter extends ProvidesBinding<GetRecommendedProductsRequest> implements Provider<GetRecommendedProductsRequest> {
    private final RequestModule module;

    public ProvidesRecommendedProductsRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.GetRecommendedProductsRequest", false, "au.com.mivonix.module.application.RequestModule", "providesRecommendedProductsRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GetRecommendedProductsRequest get() {
      return module.providesRecommendedProductsRequest();
    }
  }

  /**
   * Like the recommended-products adapter, the product element type is fixed by the module method,
   * not by this binding.
   */
  public static final class ProvidesProductsRequestProvidesAdapter extends ProvidesBinding<GetStoreProductsRequest> implements Provider<GetStoreProductsRequest> {
    private final RequestModule module;

    public ProvidesProductsRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.GetStoreProductsRequest", false, "au.com.mivonix.module.application.RequestModule", "providesProductsRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GetStoreProductsRequest get() {
      return module.providesProductsRequest();
    }
  }

  public static final class ProvideCategoriesRequestProvidesAdapter extends ProvidesBinding<GetCategoriesRequest> implements Provider<GetCategoriesRequest> {
    private final RequestModule module;

    public ProvideCategoriesRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.GetCategoriesRequest", false, "au.com.mivonix.module.application.RequestModule", "provideCategoriesRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GetCategoriesRequest get() {
      return module.provideCategoriesRequest();
    }
  }

  /**
   * Only this adapter has dependencies. It must be linked by attach() before get() is called, or
   * bus and prefs are still null and get() throws.
   */
  public static final class ProvideFindStoresRequestProvidesAdapter extends ProvidesBinding<FindStoresRequest> implements Provider<FindStoresRequest> {
    private final RequestModule module;

    /**
     * Set by attach() and never reassigned afterwards. It holds a binding, not an EventBus, so the
     * bus is fetched from the graph on each get().
     */
    private Binding<EventBus> bus;

    /**
     * Filled together with bus in attach(). It resolves to whatever SharedPreferences instance
     * another module binds.
     */
    private Binding<SharedPreferences> prefs;

    public ProvideFindStoresRequestProvidesAdapter(RequestModule module) {
      super("au.com.mivonix.network.request.FindStoresRequest", false, "au.com.mivonix.module.application.RequestModule", "provideFindStoresRequest");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Keys are class-name strings, as in getBindings. RequestModule.class is passed as the
      // requiring class for error reporting. The class loader lets the linker load the key's class
      // when no binding is registered yet.
      bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", RequestModule.class, getClass().getClassLoader());
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", RequestModule.class, getClass().getClassLoader());
    }

    /**
     * Reporting both bindings here lets graph validation confirm that EventBus and
     * SharedPreferences are bound somewhere, and lets the linker link them before this adapter.
     * injectMembersBindings is left untouched because this adapter injects no members.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
      getBindings.add(prefs);
    }

    @Override
    public FindStoresRequest get() {
      // Both values are read at injection time. The sticky Location used by the module method is
      // therefore whatever the bus holds at the moment of this call, not when the graph was built.
      return module.provideFindStoresRequest(bus.get(), prefs.get());
    }
  }
}
