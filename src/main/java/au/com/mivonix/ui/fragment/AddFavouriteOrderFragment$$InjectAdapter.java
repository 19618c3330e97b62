/*
 * Supplies AddFavouriteOrderFragment instances for a Dagger 1 object graph and fills their @Inject
 * fields. attach resolves one binding per injected field, plus the members binding of
 * BaseFragment, and must run before get or injectMembers. getDependencies reports them all as
 * members-injection dependencies. get builds the fragment with its no-argument constructor and
 * passes it to injectMembers, which assigns each field from its binding and then hands the object
 * to the supertype binding.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.BaseFragment;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.util.AccountUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-type Injector that hides the dependencies of a class.
 */
public final class AddFavouriteOrderFragment$$InjectAdapter extends Binding<AddFavouriteOrderFragment> implements Provider<AddFavouriteOrderFragment>, MembersInjector<AddFavouriteOrderFragment> {
  /**
   * Each field holds the binding for one injected field of the fragment and stays null until
   * attach has run.
   */
  private Binding<Context> context;
  private Binding<Dialog> progressDialog;
  private Binding<DataManager> dataManager;
  private Binding<AccountUtil> accountUtil;
  private Binding<EventBus> bus;
  private Binding<BaseActivity> activity;
  private Binding<Resources> resources;
  /**
   * Fills the fields inherited from BaseFragment.
   */
  private Binding<BaseFragment> supertype;

  public AddFavouriteOrderFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get() returns a new
    // fragment.
    super("au.com.mivonix.ui.fragment.AddFavouriteOrderFragment", "members/au.com.mivonix.ui.fragment.AddFavouriteOrderFragment", false, AddFavouriteOrderFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The ForActivity qualifier is part of the key, so this resolves separately from an
    // unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", AddFavouriteOrderFragment.class, getClass().getClassLoader());
    progressDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", AddFavouriteOrderFragment.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("au.com.mivonix.network.DataManager", AddFavouriteOrderFragment.class, getClass().getClassLoader());
    accountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", AddFavouriteOrderFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", AddFavouriteOrderFragment.class, getClass().getClassLoader());
    // Injects a BaseActivity directly, which the fragment later calls goHome on.
    activity = (Binding<BaseActivity>) linker.requestBinding("au.com.mivonix.base.BaseActivity", AddFavouriteOrderFragment.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", AddFavouriteOrderFragment.class, getClass().getClassLoader());
    // The two flags let this members binding link even when BaseFragment has no injectable fields,
    // and allow it to come from a library.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseFragment", AddFavouriteOrderFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into injectMembersBindings, because every dependency is a field and the
    // constructor takes no arguments.
    injectMembersBindings.add(context);
    injectMembersBindings.add(progressDialog);
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(accountUtil);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(activity);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AddFavouriteOrderFragment get() {
    // Fields are empty until injectMembers runs on the next line.
    AddFavouriteOrderFragment result = new AddFavouriteOrderFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AddFavouriteOrderFragment object) {
    object.context = context.get();
    object.progressDialog = progressDialog.get();
    object.dataManager = dataManager.get();
    object.accountUtil = accountUtil.get();
    object.bus = bus.get();
    object.activity = activity.get();
    object.resources = resources.get();
    // Runs after the subclass fields are set, so the BaseFragment fields are assigned last.
    supertype.injectMembers(object);
  }

}
