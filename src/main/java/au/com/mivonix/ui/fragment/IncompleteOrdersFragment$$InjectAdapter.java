/*
 * Supplies the incomplete-orders fragment to the injection graph. attach looks up one binding per
 * injected field, plus the base list fragment's members binding. getDependencies reports all of
 * them as member-injection dependencies, and get or injectMembers fills the fields from those
 * bindings. attach must run before get or injectMembers, because each binding field stays null
 * until then.
 */
package au.com.mivonix.ui.fragment;

import android.content.res.Resources;

import au.com.mivonix.NoQApp;
import au.com.mivonix.adapters.IncompleteOrdersAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.base.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class IncompleteOrdersFragment$$InjectAdapter extends Binding<IncompleteOrdersFragment> implements Provider<IncompleteOrdersFragment>, MembersInjector<IncompleteOrdersFragment> {
  private Binding<IncompleteOrdersAdapter> adapter;
  private Binding<NoQApp> app;
  private Binding<IntentFactory> intentFactory;
  private Binding<BaseActivity> activity;
  private Binding<Resources> resources;
  private Binding<BaseListFragment> supertype;

  public IncompleteOrdersFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix. The false
    // marks the binding as not a singleton, so each get call builds a new fragment.
    super("au.com.mivonix.ui.fragment.IncompleteOrdersFragment", "members/au.com.mivonix.ui.fragment.IncompleteOrdersFragment", false, IncompleteOrdersFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    adapter = (Binding<IncompleteOrdersAdapter>) linker.requestBinding("au.com.mivonix.adapters.IncompleteOrdersAdapter", IncompleteOrdersFragment.class, getClass().getClassLoader());
    app = (Binding<NoQApp>) linker.requestBinding("au.com.mivonix.NoQApp", IncompleteOrdersFragment.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("au.com.mivonix.base.IntentFactory", IncompleteOrdersFragment.class, getClass().getClassLoader());
    activity = (Binding<BaseActivity>) linker.requestBinding("au.com.mivonix.base.BaseActivity", IncompleteOrdersFragment.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", IncompleteOrdersFragment.class, getClass().getClassLoader());
    // This is requested by its members key with two extra arguments. The false means the
    // superclass need not declare injected members of its own, and the true resolves it as a
    // library binding.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseListFragment", IncompleteOrdersFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and nothing goes into getBindings, because the
    // fragment is built with its no-argument constructor and takes no constructor dependencies.
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(app);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(activity);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IncompleteOrdersFragment get() {
    IncompleteOrdersFragment result = new IncompleteOrdersFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IncompleteOrdersFragment object) {
    object.adapter = adapter.get();
    object.app = app.get();
    object.intentFactory = intentFactory.get();
    object.activity = activity.get();
    object.resources = resources.get();
    // The superclass's fields are filled last, after this class's five fields.
    supertype.injectMembers(object);
  }

}
