/*
 * Supplies newly constructed network request objects to a graph that extends the one built from
 * ApplicationModule, and declares VolleyDataManager and CreditCardUtil as classes that graph may
 * inject.
 */
package au.com.mivonix.module.application;

import au.com.mivonix.network.VolleyDataManager;
import au.com.mivonix.network.request.CreateFZVerificationCodeRequest;
import au.com.mivonix.network.request.GetFavouriteOrdersRequest;
import au.com.mivonix.network.request.RemoveCreditCardDetailsRequest;
import au.com.mivonix.network.request.RemoveFavouriteOrderRequest;
import au.com.mivonix.network.request.SaveFavouriteOrderRequest;
import au.com.mivonix.util.CreditCardUtil;

import dagger.Module;
import dagger.Provides;

/**
 * addsTo means this module only works as an extension of an ApplicationModule graph, as in
 * VolleyDataManager's plus() call; library = true allows its bindings to go unused.
 */
@Module(addsTo = ApplicationModule.class, library = true,
        injects = {VolleyDataManager.class, CreditCardUtil.class})
public class VolleyRequestsModule {

  // No scope annotation, so each request is built anew per lookup.
  @Provides CreateFZVerificationCodeRequest provideVerificationRequest() {
    return new CreateFZVerificationCodeRequest();
  }
  
  @Provides RemoveCreditCardDetailsRequest providesRemoveCreditCardDetailsRequest() {
    return new RemoveCreditCardDetailsRequest();
  }
  
  @Provides SaveFavouriteOrderRequest provideSaveFavoriteOrderRequest() {
    return new SaveFavouriteOrderRequest();
  }
  
  @Provides GetFavouriteOrdersRequest providesFavouriteOrdersRequest() {
    return new GetFavouriteOrdersRequest();
  }
  
  @Provides RemoveFavouriteOrderRequest provideRemoveFavouriteOrderRequest() {
    return new RemoveFavouriteOrderRequest();
  }


}
