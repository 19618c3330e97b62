/*
 * Performs field injection for VolleyDataManager. attach must run first: it asks the linker for
 * one binding per injected field, keyed by type name, with the four request types wrapped in Lazy.
 * getDependencies then reports all six as members-injection dependencies so the framework links
 * them before use. injectMembers copies each binding's value into the matching field of the
 * target.
 */
package au.com.mivonix.network;

import au.com.mivonix.network.request.GetFavouriteOrdersRequest;
import au.com.mivonix.network.request.RemoveFavouriteOrderRequest;
import au.com.mivonix.network.request.SaveFavouriteOrderRequest;
import au.com.mivonix.network.request.UpdateUserAccountRequest;
import au.com.mivonix.util.AccountUtil;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * Injects the member fields of {@link VolleyDataManager}.
 */
public final class VolleyDataManager$$InjectAdapter extends Binding<VolleyDataManager> implements MembersInjector<VolleyDataManager> {
  private Binding<Lazy<UpdateUserAccountRequest>> updateAccountRequest;
  private Binding<Lazy<SaveFavouriteOrderRequest>> saveFavoriteOrderRequest;
  private Binding<Lazy<GetFavouriteOrdersRequest>> getFavouriteOrdersRequest;
  private Binding<Lazy<RemoveFavouriteOrderRequest>> removeFavoriteOrderRequest;
  private Binding<AccountUtil> accountUtil;
  private Binding<EventBus> eventBus;

  public VolleyDataManager$$InjectAdapter() {
    // No provide key is given because the graph only injects fields of this class and does not
    // construct it; the members/ key matches the entry in VolleyRequestsModule's INJECTS.
    super(null, "members/au.com.mivonix.network.VolleyDataManager", false, VolleyDataManager.class);
  }

  /**
   * Used internally by the framework to link bindings/providers together.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The Lazy key makes the linker wrap the underlying request binding, so a request is built
    // only when the field's get() is first called.
    updateAccountRequest = (Binding<Lazy<UpdateUserAccountRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.UpdateUserAccountRequest>", VolleyDataManager.class, getClass().getClassLoader());
    saveFavoriteOrderRequest = (Binding<Lazy<SaveFavouriteOrderRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.SaveFavouriteOrderRequest>", VolleyDataManager.class, getClass().getClassLoader());
    getFavouriteOrdersRequest = (Binding<Lazy<GetFavouriteOrdersRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.GetFavouriteOrdersRequest>", VolleyDataManager.class, getClass().getClassLoader());
    removeFavoriteOrderRequest = (Binding<Lazy<RemoveFavouriteOrderRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.RemoveFavouriteOrderRequest>", VolleyDataManager.class, getClass().getClassLoader());
    accountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", VolleyDataManager.class, getClass().getClassLoader());
    // VolleyDataManager.class as the requiring class names it in the linker's reports if a binding
    // cannot be found.
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", VolleyDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather and order dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(updateAccountRequest);
    injectMembersBindings.add(saveFavoriteOrderRequest);
    injectMembersBindings.add(getFavouriteOrdersRequest);
    injectMembersBindings.add(removeFavoriteOrderRequest);
    injectMembersBindings.add(accountUtil);
    injectMembersBindings.add(eventBus);
  }

  /**
   * Injects any member fields on the given object.
   */
  @Override
  public void injectMembers(VolleyDataManager object) {
    // A Lazy binding's get() yields a Lazy wrapper rather than the request, so these assignments
    // build no request yet.
    object.updateAccountRequest = updateAccountRequest.get();
    object.saveFavoriteOrderRequest = saveFavoriteOrderRequest.get();
    object.getFavouriteOrdersRequest = getFavouriteOrdersRequest.get();
    object.removeFavoriteOrderRequest = removeFavoriteOrderRequest.get();
    // Fields are assigned directly, so they must stay non-private in VolleyDataManager, and this
    // adapter must change with them.
    object.accountUtil = accountUtil.get();
    object.eventBus = eventBus.get();
  }
}
