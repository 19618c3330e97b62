/*
 * Supplies CategoriesListFragment instances to Dagger and fills their injected fields. attach
 * looks up one binding per injected field through the Linker by its key. getDependencies reports
 * all of them as members-injection dependencies. injectMembers copies each binding's current value
 * into the fragment's package-visible field, then hands the object to the BaseListFragment members
 * binding. attach has to run before get or injectMembers, because every binding field stays null
 * until then.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.adapters.CategoriesAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.network.request.GetCategoriesRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class CategoriesListFragment$$InjectAdapter extends Binding<CategoriesListFragment>
    implements Provider<CategoriesListFragment>,
    MembersInjector<CategoriesListFragment> {
  private Binding<CategoriesAdapter> mAdapter;
  private Binding<Lazy<GetCategoriesRequest>> mRequest;
  private Binding<Dialog> mDialog;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<EventBus> mBus;
  private Binding<FragmentManager> mFragmentManager;
  private Binding<Resources> resources;
  private Binding<BaseListFragment> supertype;

  public CategoriesListFragment$$InjectAdapter() {
    // The first key is used when the fragment is requested as a value. The "members/" key is used
    // when only its fields are injected. The false flag leaves it unscoped, and get builds a fresh
    // fragment on every call anyway.
    super("au.com.mivonix.ui.fragment.CategoriesListFragment", "members/au.com.mivonix.ui.fragment.CategoriesListFragment", false, CategoriesListFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mAdapter = (Binding<CategoriesAdapter>) linker.requestBinding("au.com.mivonix.adapters.CategoriesAdapter", CategoriesListFragment.class, getClass().getClassLoader());
    // The key names the Lazy wrapper, so the fragment receives a handle rather than a
    // GetCategoriesRequest, and the request is only built when the fragment calls get on it.
    mRequest = (Binding<Lazy<GetCategoriesRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.GetCategoriesRequest>", CategoriesListFragment.class, getClass().getClassLoader());
    mDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", CategoriesListFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", CategoriesListFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", CategoriesListFragment.class, getClass().getClassLoader());
    mFragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", CategoriesListFragment.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", CategoriesListFragment.class, getClass().getClassLoader());
    // The "members/" key requests the superclass's field-injection binding, which fills
    // BaseListFragment's fields on this same object instead of providing a separate
    // BaseListFragment.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseListFragment", CategoriesListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the members set and none into getBindings, because get only calls
    // the no-argument constructor and needs nothing for construction.
    injectMembersBindings.add(mAdapter);
    injectMembersBindings.add(mRequest);
    injectMembersBindings.add(mDialog);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mFragmentManager);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CategoriesListFragment get() {
    CategoriesListFragment result = new CategoriesListFragment();
    // Construction and injection happen together, so a fragment returned by get already has every
    // field set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CategoriesListFragment object) {
    object.mAdapter = mAdapter.get();
    object.mRequest = mRequest.get();
    object.mDialog = mDialog.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mBus = mBus.get();
    object.mFragmentManager = mFragmentManager.get();
    object.resources = resources.get();
    // The superclass fields are filled last, after this class's own fields.
    supertype.injectMembers(object);
  }

}
