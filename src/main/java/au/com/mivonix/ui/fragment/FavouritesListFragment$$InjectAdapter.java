/*
 * Builds and fills a FavouritesListFragment for Dagger's object graph. attach looks up a binding
 * for each injected field, and getDependencies reports them all as member-injection dependencies.
 * injectMembers copies one value from each binding into the fragment's package-visible fields,
 * then lets the BaseListFragment members binding fill the inherited ones. get constructs the
 * fragment with its no-argument constructor and injects it the same way.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import au.com.mivonix.adapters.FavouriteOrdersAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.util.AccountUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FavouritesListFragment$$InjectAdapter extends Binding<FavouritesListFragment>
  implements Provider<FavouritesListFragment>, MembersInjector<FavouritesListFragment> {
  private Binding<FavouriteOrdersAdapter> listAdapter;
  private Binding<Dialog> progressDialog;
  private Binding<EventBus> mBus;
  private Binding<Resources> mResources;
  private Binding<AccountUtil> accountUtil;
  private Binding<DataManager> dataManager;
  private Binding<Context> context;
  /**
   * Members binding of BaseListFragment, used only to inject the inherited fields.
   */
  private Binding<BaseListFragment> supertype;

  public FavouritesListFragment$$InjectAdapter() {
    // Provide key and members key for the fragment; false means each get builds a new fragment
    // rather than reusing one.
    super("au.com.mivonix.ui.fragment.FavouritesListFragment", "members/au.com.mivonix.ui.fragment.FavouritesListFragment", false, FavouritesListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    listAdapter = (Binding<FavouriteOrdersAdapter>) linker.requestBinding("au.com.mivonix.adapters.FavouriteOrdersAdapter", FavouritesListFragment.class, getClass().getClassLoader());
    progressDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", FavouritesListFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FavouritesListFragment.class, getClass().getClassLoader());
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", FavouritesListFragment.class, getClass().getClassLoader());
    accountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", FavouritesListFragment.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("au.com.mivonix.network.DataManager", FavouritesListFragment.class, getClass().getClassLoader());
    // The ForActivity qualifier is part of the key, so this gets the activity Context binding, not
    // an unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", FavouritesListFragment.class, getClass().getClassLoader());
    // The trailing flags let this supertype request exist without injectable fields of its own and
    // mark it as library-level.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseListFragment", FavouritesListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings, since the fragment is built with a plain constructor and
    // needs values only for its fields.
    injectMembersBindings.add(listAdapter);
    injectMembersBindings.add(progressDialog);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(accountUtil);
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(context);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FavouritesListFragment get() {
    FavouritesListFragment result = new FavouritesListFragment();
    // The fragment is injected before it is returned, so callers never see unset fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FavouritesListFragment object) {
    // Each value comes from its binding at injection time; whether it is shared is decided by that
    // binding.
    object.listAdapter = listAdapter.get();
    object.progressDialog = progressDialog.get();
    object.mBus = mBus.get();
    object.mResources = mResources.get();
    object.accountUtil = accountUtil.get();
    object.dataManager = dataManager.get();
    object.context = context.get();
    // Superclass fields are filled after all of this class's own fields.
    supertype.injectMembers(object);
  }
}
