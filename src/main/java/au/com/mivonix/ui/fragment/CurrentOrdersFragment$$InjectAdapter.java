/*
 * A Dagger 1 binding that creates CurrentOrdersFragment, injects its seven fields, and then passes
 * the object to BaseListFragment's members binding for the inherited ones. attach, which the
 * linker calls before any get or injectMembers, resolves each field's binding by key.
 * getDependencies returns them all as member dependencies because the fragment has no injected
 * constructor.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.res.Resources;

import au.com.mivonix.adapters.MyOrdersAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.network.request.CurrentOrdersRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * The class acts both as the Provider that creates the fragment and as the MembersInjector for
 * instances the framework creates.
 */
public final class CurrentOrdersFragment$$InjectAdapter extends Binding<CurrentOrdersFragment> implements Provider<CurrentOrdersFragment>, MembersInjector<CurrentOrdersFragment> {
  private Binding<MyOrdersAdapter> mAdapter;
  private Binding<EventBus> mBus;
  private Binding<Resources> resources;
  private Binding<Provider<CurrentOrdersRequest>> mRequest;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<Dialog> mDialog;
  private Binding<AccountUtil> mAccountUtil;
  private Binding<BaseListFragment> supertype;

  public CurrentOrdersFragment$$InjectAdapter() {
    // It is not a singleton, so each get call yields a new, separately injected fragment.
    super("au.com.mivonix.ui.fragment.CurrentOrdersFragment", "members/au.com.mivonix.ui.fragment.CurrentOrdersFragment", false, CurrentOrdersFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mAdapter = (Binding<MyOrdersAdapter>) linker.requestBinding("au.com.mivonix.adapters.MyOrdersAdapter", CurrentOrdersFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", CurrentOrdersFragment.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", CurrentOrdersFragment.class, getClass().getClassLoader());
    // Asks for a Provider of the request, so each getRequestData call gets a fresh request.
    mRequest = (Binding<Provider<CurrentOrdersRequest>>) linker.requestBinding("javax.inject.Provider<au.com.mivonix.network.request.CurrentOrdersRequest>", CurrentOrdersFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", CurrentOrdersFragment.class, getClass().getClassLoader());
    mDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", CurrentOrdersFragment.class, getClass().getClassLoader());
    mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", CurrentOrdersFragment.class, getClass().getClassLoader());
    // The parent is looked up by its members key, so only field injection of BaseListFragment is
    // requested, never its construction.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseListFragment", CurrentOrdersFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAdapter);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(mRequest);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mDialog);
    injectMembersBindings.add(mAccountUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CurrentOrdersFragment get() {
    // The fragment is built with its no-arg constructor and then filled exactly as injectMembers
    // fills an instance created elsewhere.
    CurrentOrdersFragment result = new CurrentOrdersFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CurrentOrdersFragment object) {
    // Each field takes whatever its binding currently yields. These calls fail if attach has not
    // run, because the binding fields are still null.
    object.mAdapter = mAdapter.get();
    object.mBus = mBus.get();
    object.resources = resources.get();
    // Stores the Provider itself; the request is not built here.
    object.mRequest = mRequest.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mDialog = mDialog.get();
    object.mAccountUtil = mAccountUtil.get();
    // Inherited fields are set last, by the parent's binding.
    supertype.injectMembers(object);
  }
}
