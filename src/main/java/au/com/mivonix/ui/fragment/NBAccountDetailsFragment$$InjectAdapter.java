/*
 * Supplies the account-details fragment to the injection graph. attach resolves ten field bindings
 * plus the members binding of the older base fragment, and getDependencies lists them all for
 * member injection. get builds a new fragment with its no-argument constructor, and injectMembers
 * fills the fields and then the superclass's. attach must run first, because every binding field
 * is null until it does.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.request.RemoveUserAccountRequest;
import au.com.mivonix.network.request.UpdateUserAccountRequest;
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
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class NBAccountDetailsFragment$$InjectAdapter extends Binding<NBAccountDetailsFragment> implements Provider<NBAccountDetailsFragment>, MembersInjector<NBAccountDetailsFragment> {
  private Binding<FragmentManager> fragmentManager;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<Resources> mResources;
  private Binding<Context> context;
  private Binding<EventBus> mBus;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<Lazy<UpdateUserAccountRequest>> mUpdateRequest;
  private Binding<Lazy<RemoveUserAccountRequest>> mRemoveRequest;
  private Binding<AccountUtil> mAccountUtil;
  private Binding<Dialog> dialog;
  private Binding<OldBaseFragment> supertype;

  public NBAccountDetailsFragment$$InjectAdapter() {
    // The false marks the binding as not a singleton, so every get call returns a new fragment.
    super("au.com.mivonix.ui.fragment.NBAccountDetailsFragment", "members/au.com.mivonix.ui.fragment.NBAccountDetailsFragment", false, NBAccountDetailsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", NBAccountDetailsFragment.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory", NBAccountDetailsFragment.class, getClass().getClassLoader());
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", NBAccountDetailsFragment.class, getClass().getClassLoader());
    // The key puts the ForActivity qualifier ahead of the type, so it resolves only a Context
    // bound with that qualifier and not a plain Context binding.
    context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", NBAccountDetailsFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", NBAccountDetailsFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", NBAccountDetailsFragment.class, getClass().getClassLoader());
    // This binds a Lazy wrapper rather than the request itself. The injected field receives the
    // wrapper, and the request object is only built when the fragment calls get on it.
    mUpdateRequest = (Binding<Lazy<UpdateUserAccountRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.UpdateUserAccountRequest>", NBAccountDetailsFragment.class, getClass().getClassLoader());
    mRemoveRequest = (Binding<Lazy<RemoveUserAccountRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.RemoveUserAccountRequest>", NBAccountDetailsFragment.class, getClass().getClassLoader());
    mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", NBAccountDetailsFragment.class, getClass().getClassLoader());
    dialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", NBAccountDetailsFragment.class, getClass().getClassLoader());
    // The trailing false and true mean the superclass need not declare injected members, and it is
    // looked up as a library binding.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", NBAccountDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eleven bindings go in the members set. getBindings stays empty because the fragment's
    // constructor takes no arguments.
    injectMembersBindings.add(fragmentManager);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(context);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mUpdateRequest);
    injectMembersBindings.add(mRemoveRequest);
    injectMembersBindings.add(mAccountUtil);
    injectMembersBindings.add(dialog);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NBAccountDetailsFragment get() {
    NBAccountDetailsFragment result = new NBAccountDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NBAccountDetailsFragment object) {
    object.fragmentManager = fragmentManager.get();
    object.fragmentFactory = fragmentFactory.get();
    object.mResources = mResources.get();
    object.context = context.get();
    object.mBus = mBus.get();
    object.mRequestQueue = mRequestQueue.get();
    // These two lines assign the Lazy wrappers, so no request is created at injection time.
    object.mUpdateRequest = mUpdateRequest.get();
    object.mRemoveRequest = mRemoveRequest.get();
    object.mAccountUtil = mAccountUtil.get();
    object.dialog = dialog.get();
    // The superclass's members are injected after this class's ten fields.
    supertype.injectMembers(object);
  }

}
