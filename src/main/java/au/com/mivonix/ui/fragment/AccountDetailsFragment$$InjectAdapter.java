/*
 * Supplies AccountDetailsFragment instances for a Dagger 1 object graph and fills their @Inject
 * fields. attach must run first: it resolves one binding per injected field through the Linker,
 * plus a members binding for OldBaseFragment. getDependencies reports those bindings so the graph
 * can be checked, for example for cycles. get builds a fragment with the no-argument constructor
 * and hands it to injectMembers. injectMembers copies each binding's value into the matching field
 * and then lets the supertype binding fill the inherited fields.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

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
 * A per-type Injector that hides the dependencies of a class.
 */
public final class AccountDetailsFragment$$InjectAdapter extends Binding<AccountDetailsFragment> implements Provider<AccountDetailsFragment>, MembersInjector<AccountDetailsFragment> {
  /**
   * Each field holds the binding for one injected field of the fragment and stays null until
   * attach has run.
   */
  private Binding<Resources> mResources;
  private Binding<AccountUtil> mAccountUtil;
  /**
   * Resolved under the key qualified with ForActivity, so it is a different binding from a plain
   * Context.
   */
  private Binding<Context> context;
  private Binding<EventBus> mBus;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<Lazy<UpdateUserAccountRequest>> mUpdateRequest;
  private Binding<Lazy<RemoveUserAccountRequest>> mRemoveRequest;
  /**
   * Requests the same key as mAccountUtil, so both fragment fields are filled from bindings for
   * one key; whether they hold one instance depends on how that key is scoped.
   */
  private Binding<AccountUtil> accountUtil;
  private Binding<Dialog> dialog;
  /**
   * Covers the fields declared in OldBaseFragment, which this adapter does not assign itself.
   */
  private Binding<OldBaseFragment> supertype;

  public AccountDetailsFragment$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, false so the binding is not a
    // singleton and each get() builds a new fragment, and the class that requires the binding.
    super("au.com.mivonix.ui.fragment.AccountDetailsFragment", "members/au.com.mivonix.ui.fragment.AccountDetailsFragment", false, AccountDetailsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", AccountDetailsFragment.class, getClass().getClassLoader());
    mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", AccountDetailsFragment.class, getClass().getClassLoader());
    // A qualified key has the form "@qualifier()/type", matching the @ForActivity field.
    context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", AccountDetailsFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", AccountDetailsFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", AccountDetailsFragment.class, getClass().getClassLoader());
    // The key names the Lazy type itself, so the fragment receives a Lazy wrapper and the request
    // is created only when its get() is called.
    mUpdateRequest = (Binding<Lazy<UpdateUserAccountRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.UpdateUserAccountRequest>", AccountDetailsFragment.class, getClass().getClassLoader());
    mRemoveRequest = (Binding<Lazy<RemoveUserAccountRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.RemoveUserAccountRequest>", AccountDetailsFragment.class, getClass().getClassLoader());
    accountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", AccountDetailsFragment.class, getClass().getClassLoader());
    dialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", AccountDetailsFragment.class, getClass().getClassLoader());
    // The two extra flags mark this as a members binding that need not have injectable fields of
    // its own and may come from a library, so a supertype with no @Inject fields still links.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", AccountDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings go into injectMembersBindings and none into getBindings, because every
    // dependency is a field and the constructor takes no arguments.
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(mAccountUtil);
    injectMembersBindings.add(context);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mUpdateRequest);
    injectMembersBindings.add(mRemoveRequest);
    injectMembersBindings.add(accountUtil);
    injectMembersBindings.add(dialog);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AccountDetailsFragment get() {
    AccountDetailsFragment result = new AccountDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountDetailsFragment object) {
    object.mResources = mResources.get();
    object.mAccountUtil = mAccountUtil.get();
    object.context = context.get();
    object.mBus = mBus.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mUpdateRequest = mUpdateRequest.get();
    object.mRemoveRequest = mRemoveRequest.get();
    object.accountUtil = accountUtil.get();
    object.dialog = dialog.get();
    // Runs after the subclass fields are set, so the OldBaseFragment fields are filled last.
    supertype.injectMembers(object);
  }

}
