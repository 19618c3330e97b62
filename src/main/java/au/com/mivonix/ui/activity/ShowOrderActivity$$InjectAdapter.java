/*
 * Lets Dagger build and fill in a ShowOrderActivity. attach requests the seven field bindings and
 * the BaseActivity members binding, and getDependencies lists all eight as members dependencies.
 * injectMembers assigns each field from its binding and finishes with the supertype, and get wraps
 * that around a new instance. attach has to run first, because the other methods read the bindings
 * it stores.
 */
package au.com.mivonix.ui.activity;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.network.request.GetOrderRequest;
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
 * Each key string requested in attach must match the key of a provided binding exactly, because
 * the linker resolves dependencies by these strings.
 */
public final class ShowOrderActivity$$InjectAdapter extends Binding<ShowOrderActivity> implements Provider<ShowOrderActivity>, MembersInjector<ShowOrderActivity> {
  private Binding<EventBus> mBus;
  private Binding<FragmentManager> fragmentManager;
  private Binding<FragmentFactory> fragmentFactory;
  /**
   * The binding yields a Lazy wrapper rather than the request itself, so no GetOrderRequest is
   * created while the activity is being injected.
   */
  private Binding<Lazy<GetOrderRequest>> mRequest;
  private Binding<Dialog> mDialog;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<AccountUtil> mAccountUtil;
  private Binding<BaseActivity> supertype;

  public ShowOrderActivity$$InjectAdapter() {
    // A false singleton flag means each get constructs a separate activity. The second key is used
    // when only field injection is wanted.
    super("au.com.mivonix.ui.activity.ShowOrderActivity", "members/au.com.mivonix.ui.activity.ShowOrderActivity", false, ShowOrderActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ShowOrderActivity.class, getClass().getClassLoader());
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", ShowOrderActivity.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory", ShowOrderActivity.class, getClass().getClassLoader());
    // The key names the Lazy type with its type argument, so it must match the generic form
    // exactly, not just the request class.
    mRequest = (Binding<Lazy<GetOrderRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.GetOrderRequest>", ShowOrderActivity.class, getClass().getClassLoader());
    mDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", ShowOrderActivity.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", ShowOrderActivity.class, getClass().getClassLoader());
    mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", ShowOrderActivity.class, getClass().getClassLoader());
    // The members/ prefix requests the BaseActivity field injector, which is run from
    // injectMembers below.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/au.com.mivonix.base.BaseActivity", ShowOrderActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is listed under members injection, because the constructor get calls takes
    // no arguments.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(fragmentManager);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(mRequest);
    injectMembersBindings.add(mDialog);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mAccountUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ShowOrderActivity get() {
    ShowOrderActivity result = new ShowOrderActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShowOrderActivity object) {
    object.mBus = mBus.get();
    object.fragmentManager = fragmentManager.get();
    object.fragmentFactory = fragmentFactory.get();
    object.mRequest = mRequest.get();
    object.mDialog = mDialog.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mAccountUtil = mAccountUtil.get();
    // Running the supertype last fills the fields BaseActivity declares, after the ones this class
    // declares.
    supertype.injectMembers(object);
  }

}
