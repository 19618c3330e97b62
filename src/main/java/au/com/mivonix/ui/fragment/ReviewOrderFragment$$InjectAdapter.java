/*
 * Supplies and fills ReviewOrderFragment for Dagger's runtime graph. The constructor registers the
 * fragment's provide key and members key. attach asks the Linker for one binding per injected
 * field, keyed by type-name strings. getDependencies reports those same bindings so the graph can
 * be checked, and injectMembers copies each binding's current value into the matching fragment
 * field. get builds a fresh fragment with its no-argument constructor and then injects it. attach
 * must run before get or injectMembers, because every binding field stays null until then.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import au.com.mivonix.adapters.ReviewOrderAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.network.imageloader.NoQImageLoader;
import au.com.mivonix.network.request.GetRecommendedProductsRequest;
import au.com.mivonix.network.request.GetStoreProductsRequest;
import au.com.mivonix.network.request.MatchCouponRequest;
import au.com.mivonix.network.request.ValidateCouponRequest;
import au.com.mivonix.ui.NoQActionBar;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injection adapter. 
 *
 * This class is intended to be used internally for Dagger's dependency
 * injection.  The class should not be referenced by user code.
 */
public final class ReviewOrderFragment$$InjectAdapter extends Binding<ReviewOrderFragment>
    implements Provider<ReviewOrderFragment>, MembersInjector<ReviewOrderFragment> {
  private Binding<NoQActionBar> actionBar;
  private Binding<EventBus> mBus;
  private Binding<Dialog> mDialog;
  private Binding<ReviewOrderAdapter> listAdapter;
  private Binding<NoQImageLoader> mImageLoader;
  private Binding<LayoutInflater> mInflater;
  /**
   * The four request bindings hold Lazy wrappers. Injection therefore hands the fragment a Lazy,
   * and no request object is built until the fragment calls get on it.
   */
  private Binding<Lazy<GetStoreProductsRequest>> mRequest;
  private Binding<Lazy<GetRecommendedProductsRequest>> mRecommendedProductsRequest;
  private Binding<Lazy<ValidateCouponRequest>> validateCouponRequest;
  private Binding<Lazy<MatchCouponRequest>> matchCouponRequest;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<Resources> mResources;
  private Binding<BaseActivity> activity;
  private Binding<Context> context;
  private Binding<AccountUtil> accountUtil;

  public ReviewOrderFragment$$InjectAdapter() {
    // In Dagger's Binding constructor the false flag marks the binding as not a singleton, so each
    // get call yields a new fragment instead of a shared one.
    super("au.com.mivonix.ui.fragment.ReviewOrderFragment", "members/au.com.mivonix.ui.fragment.ReviewOrderFragment", false, ReviewOrderFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the keys of provided bindings exactly, or
    // linking fails. The fragment class is passed as the requester, so a missing binding is
    // reported against it.
    actionBar = (Binding<NoQActionBar>)linker.requestBinding("au.com.mivonix.ui.NoQActionBar", ReviewOrderFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", ReviewOrderFragment.class, getClass().getClassLoader());
    mDialog = (Binding<Dialog>)linker.requestBinding("android.app.Dialog", ReviewOrderFragment.class, getClass().getClassLoader());
    listAdapter = (Binding<ReviewOrderAdapter>)linker.requestBinding("au.com.mivonix.adapters.ReviewOrderAdapter", ReviewOrderFragment.class, getClass().getClassLoader());
    mImageLoader = (Binding<NoQImageLoader>)linker.requestBinding("au.com.mivonix.network.imageloader.NoQImageLoader", ReviewOrderFragment.class, getClass().getClassLoader());
    mInflater = (Binding<LayoutInflater>)linker.requestBinding("android.view.LayoutInflater", ReviewOrderFragment.class, getClass().getClassLoader());
    mRequest = (Binding<Lazy<GetStoreProductsRequest>>)linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.GetStoreProductsRequest>", ReviewOrderFragment.class, getClass().getClassLoader());
    mRecommendedProductsRequest = (Binding<Lazy<GetRecommendedProductsRequest>>)linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.GetRecommendedProductsRequest>", ReviewOrderFragment.class, getClass().getClassLoader());
    validateCouponRequest = (Binding<Lazy<ValidateCouponRequest>>)linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.ValidateCouponRequest>", ReviewOrderFragment.class, getClass().getClassLoader());
    matchCouponRequest = (Binding<Lazy<MatchCouponRequest>>)linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.MatchCouponRequest>", ReviewOrderFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>)linker.requestBinding("com.android.volley.RequestQueue", ReviewOrderFragment.class, getClass().getClassLoader());
    mResources = (Binding<Resources>)linker.requestBinding("android.content.res.Resources", ReviewOrderFragment.class, getClass().getClassLoader());
    activity = (Binding<BaseActivity>)linker.requestBinding("au.com.mivonix.base.BaseActivity", ReviewOrderFragment.class, getClass().getClassLoader());
    // Unlike the others, this key carries a qualifier prefix matching the @ForActivity annotation
    // on the fragment's context field. A binding for plain Context would not satisfy it.
    context = (Binding<Context>)linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", ReviewOrderFragment.class, getClass().getClassLoader());
    accountUtil = (Binding<AccountUtil>)linker.requestBinding("au.com.mivonix.util.AccountUtil", ReviewOrderFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into getBindings, since the
    // fragment's no-argument constructor takes no injected arguments.
    injectMembersBindings.add(actionBar);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mDialog);
    injectMembersBindings.add(listAdapter);
    injectMembersBindings.add(mImageLoader);
    injectMembersBindings.add(mInflater);
    injectMembersBindings.add(mRequest);
    injectMembersBindings.add(mRecommendedProductsRequest);
    injectMembersBindings.add(validateCouponRequest);
    injectMembersBindings.add(matchCouponRequest);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(activity);
    injectMembersBindings.add(context);
    injectMembersBindings.add(accountUtil);
  }

  @Override public ReviewOrderFragment get() {
    // Built with the no-argument constructor, so every dependency arrives only through
    // injectMembers.
    ReviewOrderFragment result = new ReviewOrderFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ReviewOrderFragment object) {
    // Fields are assigned directly, which needs them to be non-private in the fragment. The Lazy
    // bindings yield Lazy objects here, not built requests.
    object.actionBar = actionBar.get();
    object.mBus = mBus.get();
    object.mDialog = mDialog.get();
    object.listAdapter = listAdapter.get();
    object.mImageLoader = mImageLoader.get();
    object.mInflater = mInflater.get();
    object.mRequest = mRequest.get();
    object.mRecommendedProductsRequest = mRecommendedProductsRequest.get();
    object.validateCouponRequest = validateCouponRequest.get();
    object.matchCouponRequest = matchCouponRequest.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mResources = mResources.get();
    object.activity = activity.get();
    object.context = context.get();
    object.accountUtil = accountUtil.get();
  }

}
