/*
 * A Dagger object graph for one BaseActivity, built on top of the ApplicationModule graph and
 * including the dialog, adapter and UI modules. It hands out the activity itself, its menu
 * inflater, support fragment manager, a wrapped action bar, a ViewPagerFragment and a progress
 * dialog. Every provider reads from the single activity held by the module. Each value is created
 * the first time it is requested and then kept for the life of that graph, so it reflects the
 * activity's state at that first request.
 */
package au.com.mivonix.module.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuInflater;

import au.com.mivonix.R;
import au.com.mivonix.adapters.OrdersFragmentPagerAdapter;
import au.com.mivonix.adapters.StoresFragmentPagerAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.BaseFragment;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.common.BasicServicesManager;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.module.application.ApplicationModule;
import au.com.mivonix.ui.NoQActionBar;
import au.com.mivonix.ui.activity.FavouritesActivity;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.ui.activity.JoinNoQActivity;
import au.com.mivonix.ui.activity.MyOrdersActivity;
import au.com.mivonix.ui.activity.OrderingActivity;
import au.com.mivonix.ui.activity.ProductsActivity;
import au.com.mivonix.ui.activity.SettingsActivity;
import au.com.mivonix.ui.activity.ShowOrderActivity;
import au.com.mivonix.ui.activity.StoreLocationsActivity;
import au.com.mivonix.ui.activity.StoresListActivity;
import au.com.mivonix.ui.container.DrawerActivityContainer;
import au.com.mivonix.ui.dialog.DatePickerDialog;
import au.com.mivonix.ui.dialog.DialogHolderFragment;
import au.com.mivonix.ui.dialog.LocationErrorDialog;
import au.com.mivonix.ui.dialog.LocationUpdateDialog;
import au.com.mivonix.ui.dialog.LoginDialog;
import au.com.mivonix.ui.fragment.AccountDetailsFragment;
import au.com.mivonix.ui.fragment.AddFavouriteOrderFragment;
import au.com.mivonix.ui.fragment.CategoriesListFragment;
import au.com.mivonix.ui.fragment.ChangePinFragment;
import au.com.mivonix.ui.fragment.CurrentOrdersFragment;
import au.com.mivonix.ui.fragment.FZCreditCardFragment;
import au.com.mivonix.ui.fragment.FavouritesListFragment;
import au.com.mivonix.ui.fragment.HomeFragment;
import au.com.mivonix.ui.fragment.IncompleteOrdersFragment;
import au.com.mivonix.ui.fragment.PastOrdersFragment;
import au.com.mivonix.ui.fragment.ProductViewFragment;
import au.com.mivonix.ui.fragment.ProductsListFragment;
import au.com.mivonix.ui.fragment.ReviewOrderFragment;
import au.com.mivonix.ui.fragment.SearchProductsListFragment;
import au.com.mivonix.ui.fragment.SettingsFragment;
import au.com.mivonix.ui.fragment.ShowOrderFragment;
import au.com.mivonix.ui.fragment.SignUpFragment;
import au.com.mivonix.ui.fragment.StoresListFragment;
import au.com.mivonix.ui.fragment.StoresMapFragment;
import au.com.mivonix.ui.fragment.SurveyFragment;
import au.com.mivonix.ui.fragment.TimeAndDeliverySelectFragment;
import au.com.mivonix.ui.fragment.TimeSelectFragment;
import au.com.mivonix.ui.fragment.UpdateAddressFragment;
import au.com.mivonix.ui.fragment.ViewPagerFragment;
import au.com.mivonix.ui.widget.NoQProgressDialog;
import au.com.mivonix.util.LocationUtil;

import dagger.Provides;

import java.util.List;

import javax.inject.Singleton;

/**
 * The injects list names the classes this graph may inject, and addsTo lets the bindings of
 * ApplicationModule be used here. Any new activity, fragment or dialog that uses field injection
 * through this graph has to be added to the list.
 */
@dagger.Module(
    injects = {
        StoresFragmentPagerAdapter.class,
        OrdersFragmentPagerAdapter.class,
        StoresListActivity.class,
        MyOrdersActivity.class,
        StoresListFragment.class,
        FavouritesActivity.class,
        CategoriesListFragment.class,
        ProductsListFragment.class,
        HomeActivity.class,
        HomeFragment.class,
        FavouritesListFragment.class,
        StoresMapFragment.class,
        ProductsActivity.class,
        ProductViewFragment.class,
        OrderingActivity.class,
        ReviewOrderFragment.class,
        TimeSelectFragment.class,
        TimeAndDeliverySelectFragment.class,
        FZCreditCardFragment.class,
        IncompleteOrdersFragment.class,
        CurrentOrdersFragment.class,
        PastOrdersFragment.class,
        ShowOrderActivity.class,
        ShowOrderFragment.class,
        LoginDialog.class,
        StoreLocationsActivity.class,
        SettingsActivity.class,
        SettingsFragment.class,
        AccountDetailsFragment.class,
        DatePickerDialog.class,
        JoinNoQActivity.class,
        SignUpFragment.class,
        UpdateAddressFragment.class,
        LocationUtil.class,
        LocationUpdateDialog.class,
        DrawerActivityContainer.class,
        BaseActivity.class,
        SearchProductsListFragment.class,
        FragmentManager.class,
        LocationErrorDialog.class,
        DialogHolderFragment.class,
        BasicServicesManager.class,
            FZCreditCardFragment.class,
            ViewPagerFragment.class,
            BaseListFragment.class,
            BaseFragment.class,
            AddFavouriteOrderFragment.class,
            SurveyFragment.class,
            ChangePinFragment.class
    },
    includes = {
            DialogsModule.class,
            AdaptersModule.class,
            UiModule.class
    },
    addsTo = ApplicationModule.class)
public class ActivityModule {
  // The graph holds a reference to this activity for as long as the graph is kept.
  private final BaseActivity mActivity;

  public ActivityModule(BaseActivity activity) {
    mActivity = activity;
  }

  // The ForActivity qualifier keeps this binding apart from any unqualified Context binding, so
  // consumers asking for it get the activity rather than a broader context.
  @ForActivity @Provides @Singleton Context provideActivityContext() {
    return mActivity;
  }

  @Provides @Singleton BaseActivity provideActivity() {
    return mActivity;
  }

  // The inflater is read from the activity once and reused by every consumer.
  @Provides @Singleton MenuInflater provideMenuInflater() {
    return mActivity.getMenuInflater();
  }

  // Returns the support-library manager, matching the android.support.v4 Fragment types used
  // throughout the graph.
  @Provides @Singleton FragmentManager provideFragmentManger() {
    return mActivity.getSupportFragmentManager();
  }

  // The action bar is read only at the first request, so the wrapper holds whatever
  // getSupportActionBar returned at that moment.
  @Provides @Singleton NoQActionBar provideActionBar(){
    return new NoQActionBar(mActivity.getSupportActionBar());
  }

  // Singleton, so every injection point in this graph gets the same fragment instance rather than
  // a fresh one: after a recreation, the one the fragment manager has restored.
  @Provides @Singleton ViewPagerFragment providesViewPagerFragment(){
    // Looks through the fragments the manager already holds before creating one.
    List<Fragment> restored = mActivity.getSupportFragmentManager().getFragments();
    // The null check covers a manager that reports no fragment list.
    if (restored != null) {
      for (Fragment fragment : restored) {
        // The first match wins. For a list of [HomeFragment, ViewPagerFragment], the loop skips
        // index 0 and returns the element at index 1.
        if (fragment instanceof ViewPagerFragment) return (ViewPagerFragment) fragment;
      }
    }
    // The new fragment is not added to the fragment manager here, so whoever injects it must
    // attach it.
    return new ViewPagerFragment();
  }

  @Provides @Singleton
  Dialog provideDialog(@ForActivity Context context){
    // Because this binding is a singleton, every class that injects Dialog shares this one
    // progress dialog. It is built with the activity context rather than an application context.
    return new NoQProgressDialog(context, R.drawable.ic_loading_logo);
  }
}
