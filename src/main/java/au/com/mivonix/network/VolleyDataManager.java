/*
 * Sends account and favourite-order calls to a server by filling in request objects and adding
 * them to a Volley RequestQueue. Request objects and helpers arrive through field injection in the
 * constructor, via an extended graph, and each request type sits behind a Lazy so it is built only
 * when first used. Card changes go out as a full member update that carries the stored user's
 * tokens. Removing favourites sends one request per order and posts a single event on the bus once
 * each request's listener has received a response.
 */
package au.com.mivonix.network;

import au.com.mivonix.NoQApp;
import au.com.mivonix.event.FavouritesRemovedEvent;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.Token;
import au.com.mivonix.module.application.VolleyRequestsModule;
import au.com.mivonix.network.request.GetFavouriteOrdersRequest;
import au.com.mivonix.network.request.RemoveFavouriteOrderRequest;
import au.com.mivonix.network.request.SaveFavouriteOrderRequest;
import au.com.mivonix.network.request.UpdateUserAccountRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * An implementation of the {@link au.com.mivonix.network.DataManager} using Volley API.
 */
public class VolleyDataManager implements DataManager {
  final RequestQueue requestQueue;
  @Inject Lazy<UpdateUserAccountRequest> updateAccountRequest;
  @Inject Lazy<SaveFavouriteOrderRequest> saveFavoriteOrderRequest;
  @Inject Lazy<GetFavouriteOrdersRequest> getFavouriteOrdersRequest;
  @Inject Lazy<RemoveFavouriteOrderRequest> removeFavoriteOrderRequest;

  @Inject AccountUtil accountUtil;
  @Inject EventBus eventBus;

  public VolleyDataManager(RequestQueue requestQueue) {
    this.requestQueue = requestQueue;
    // Injection runs here, so every @Inject field is set before any method can be called; plus()
    // extends the application graph with VolleyRequestsModule for this injection.
    NoQApp.getApplicationGraph().plus(new VolleyRequestsModule()).inject(this);
  }

  @Override
  public void addCreditCard(Token token) {
    UpdateUserAccountRequest request = updateAccountRequest.get();
    AppMember member = accountUtil.getUser();
    // The token is marked active before it is attached, so the member sent in the update carries
    // it as active.
    token.setActive(true);
    member.addToken(token);
    request.setParameters(accountUtil.email, accountUtil.userPin, member);
    requestQueue.add(request);
  }

  @Override
  public void removeCreditCard(String email, String pin) {
    UpdateUserAccountRequest request = updateAccountRequest.get();
    AppMember member = accountUtil.getUser();
    // Only the first token is deactivated; an empty token array throws
    // ArrayIndexOutOfBoundsException before anything is queued.
    member.getTokens()[0].setActive(false);
    request.setParameters(email, pin, member);
    requestQueue.add(request);
  }

  @Override
  public void saveFavoriteOrder(String email, String userPin, int orderId, String title) {
    SaveFavouriteOrderRequest request = saveFavoriteOrderRequest.get();
    request.setParameters(email, userPin, orderId, title);
    requestQueue.add(request);
  }

  @Override
  public void getFavouriteOrders(String email, String userPin) {
    // The first call builds the request through the Lazy; later calls get that same object back
    // and overwrite its parameters.
    GetFavouriteOrdersRequest request = getFavouriteOrdersRequest.get();
    request.setParameters(accountUtil.getUser().getEmail(), accountUtil.userPin);
    requestQueue.add(request);
  }

  @Override
  public void removeFavouritesOrders(final ArrayList<AppOrder> favourites) {
    // Each call counts its own requests, set before any is queued, so a fast response cannot reach
    // zero early and a second call does not disturb the first. With 3 favourites it counts 3, 2, 1,
    // 0, and the event fires once. An empty list queues nothing and posts no event.
    final AtomicInteger requestCount = new AtomicInteger(favourites.size());
    for (AppOrder favourite : favourites) {
      // one request per favourite (the Lazy would hand back the same request for each)
      RemoveFavouriteOrderRequest request = new RemoveFavouriteOrderRequest();
      request.setParameters(accountUtil.email, accountUtil.userPin, favourite.getId());
      request.setListener(new Response.Listener<Boolean>() {
        @Override
        public void onResponse(Boolean response) {
          Timber.d("Request response received: %b, request count: %d", response, requestCount.get());
          if (requestCount.decrementAndGet() == 0) {
            eventBus.post(new FavouritesRemovedEvent(favourites));
          }
        }
      });
      requestQueue.add(request);
    }
  }
}
