/*
 * Builds the network request objects the app injects, creating a new object for each provider
 * call. Most providers just call a no-argument constructor. Two product requests are given the
 * AppProduct[] class token, and the find-stores request is built from the EventBus's current
 * sticky Location and the SharedPreferences.
 */
package au.com.mivonix.module.application;

import android.content.SharedPreferences;
import android.location.Location;

import au.com.mivonix.model.AppProduct;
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

import dagger.Provides;

import de.greenrobot.event.EventBus;

/**
 * complete = false allows EventBus and SharedPreferences to come from another module. library =
 * true allows providers that nothing injects, without validation errors.
 */
@dagger.Module(library = true, complete = false) public class RequestModule {

    @Provides FindStoresRequest provideFindStoresRequest(EventBus bus,
                                                         SharedPreferences prefs) {
        // getStickyEvent returns the most recently posted sticky Location, or null if none has
        // been posted, so FindStoresRequest can receive a null location. The value is captured
        // once, and a later location post does not reach a request that was already injected.
        Location location = bus.getStickyEvent(Location.class);
        return new FindStoresRequest(location, prefs);
    }

    @Provides GetCategoriesRequest provideCategoriesRequest(){
        return new GetCategoriesRequest();
    }

    @Provides GetStoreProductsRequest providesProductsRequest(){
        // Both product requests receive AppProduct[].class, so the array type they work with is
        // chosen here rather than by the code that injects them.
        return new GetStoreProductsRequest(AppProduct[].class);
    }

    @Provides GetRecommendedProductsRequest providesRecommendedProductsRequest(){
        return new GetRecommendedProductsRequest(AppProduct[].class);
    }

    @Provides GetStoreRequest providesGetStoreRequest(){
        return new GetStoreRequest();
    }

    @Provides UpdateCCDetailsRequest providesUpdateCCRequest(){
        return new UpdateCCDetailsRequest();
    }

    @Provides RequestOrderRequest providesRequestOrderRequest(){
        return new RequestOrderRequest();
    }

    @Provides AuthenticateUserRequest provideAuthenticateRequest(){
        return new AuthenticateUserRequest();
    }

    @Provides AuthenticateUserAndChangePinRequest provideAuthenticateAndChangeRequest(){
        return new AuthenticateUserAndChangePinRequest();
    }

    @Provides CurrentOrdersRequest provideCurrentOrdersRequest(){
        return new CurrentOrdersRequest();
    }

    @Provides PastOrdersRequest providePastOrdersRequest(){
        return new PastOrdersRequest();
    }

    @Provides RemoveUserAccountRequest provideRemoveUserAccountRequest(){
        return new RemoveUserAccountRequest();
    }

    @Provides CreateUserAccountRequest provideCreateUserAccountRequest(){
        return new CreateUserAccountRequest();
    }

    @Provides GetSecurityQuestionsRequest provideSecurityQuestions(){
        return new GetSecurityQuestionsRequest();
    }

    @Provides GetSurveyForStoreRequest provideGetSurveyRequest(){
        return new GetSurveyForStoreRequest();
    }

    @Provides SaveSurveyAnswerForOrderRequest provideSaveSurveyAnswers(){
        return new SaveSurveyAnswerForOrderRequest();
    }

    @Provides GetOrderRequest provideGetOrdersRequest(){
        return new GetOrderRequest();
    }

    @Provides UpdateUserAccountRequest provideUpdateUserAccountRequest(){
        return new UpdateUserAccountRequest();
    }

    @Provides UpdateUserPinRequest providesUpdateUserPinRequest(){
        return new UpdateUserPinRequest();
    }

    @Provides ValidateCouponRequest providesValidateCouponRequest(){
        return new ValidateCouponRequest();
    }
    @Provides MatchCouponRequest providesMatchCouponRequest(){ return new MatchCouponRequest(); }
}
