/*
 * Supplies the app's list and pager adapters to Dagger 1 through @Provides methods. Each method
 * builds an adapter from an activity-qualified Context, from the BaseActivity, from the
 * FragmentManager and FragmentFactory pair, or from nothing. The module has no fields.
 * AdaptersModule$$ModuleAdapter wraps each method in a binding keyed by its return type. Only the
 * two @Singleton methods are cached; every other adapter is new for each injection.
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
import au.com.mivonix.module.ForActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * library = true stops unused-binding errors, and complete = false means the Context,
 * BaseActivity, FragmentManager and FragmentFactory these methods take must be bound by another
 * module in the same graph.
 */
@Module(library = true, complete = false)
public class AdaptersModule {

  @Provides
  StoresAdapter provideStoresListAdapter(@ForActivity Context context) {
    return new StoresAdapter(context);
  }

  @Provides
  CategoriesAdapter provideCategoriesAdapter(@ForActivity Context context) {
    return new CategoriesAdapter(context);
  }

  @Provides
  ProductsAdapter providesProductsAdapter(@ForActivity Context context) {
    return new ProductsAdapter(context);
  }

  @Provides
  StoresFragmentPagerAdapter provideStoresPagerAdapter(FragmentManager fm, FragmentFactory ff) {
    return new StoresFragmentPagerAdapter(fm, ff);
  }

  @Provides
  OrdersFragmentPagerAdapter provideOrdersPagerAdapter(FragmentManager fm, FragmentFactory ff) {
    return new OrdersFragmentPagerAdapter(fm, ff);
  }

  @Provides
  ReviewOrderAdapter provideReviewOrderAdapter(@ForActivity Context context) {
    return new ReviewOrderAdapter(context);
  }

  @Provides
  MyOrdersAdapter provideMyOrdersAdapter(@ForActivity Context context) {
    return new MyOrdersAdapter(context);
  }

  @Provides
  IncompleteOrdersAdapter provideIncompleteOrdersAdapter(@ForActivity Context context) {
    return new IncompleteOrdersAdapter(context);
  }

  /**
   * Takes no dependencies and returns a new adapter for each request.
   */
  @Provides
  ShowOrderAdapter providesShowOrderAdapter() {
    return new ShowOrderAdapter();
  }

  @Singleton
  @Provides
  FavouriteOrdersAdapter providesFavouriteOrdersAdapter(BaseActivity activity) {
    return new FavouriteOrdersAdapter(activity);
  }


  /**
   * Cached the same way as the favourite-orders adapter, so every injection in the graph shares
   * one SurveyQuestionsAdapter.
   */
  @Singleton
  @Provides
  SurveyQuestionsAdapter providesSurveyQuestionsAdapter(BaseActivity activity) {
    return new SurveyQuestionsAdapter(activity);
  }
}
