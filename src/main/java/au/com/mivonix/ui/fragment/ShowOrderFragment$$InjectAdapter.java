/*
 * Builds and fills ShowOrderFragment for the Dagger 1 graph, in the same pattern as the other
 * fragment adapters. attach resolves seven field bindings and the BaseFragment members injector.
 * getDependencies reports all of them as members dependencies. get and injectMembers then assign
 * the resolved values into the fragment's package-private fields and finish with BaseFragment's
 * own fields. No method other than attach and getDependencies works before linking, because every
 * binding field starts null.
 */
package au.com.mivonix.ui.fragment;

import android.content.Context;
import android.content.res.Resources;

import au.com.mivonix.NoQApp;
import au.com.mivonix.adapters.ShowOrderAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.BaseFragment;
import au.com.mivonix.base.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ShowOrderFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Providing the ShowOrderFragment for ShowOrderFragment.class.
 * </ul>
 */
public final class ShowOrderFragment$$InjectAdapter extends Binding<ShowOrderFragment> implements Provider<ShowOrderFragment>, MembersInjector<ShowOrderFragment> {
  /**
   * One binding per injected field of ShowOrderFragment; order and the view fields are not
   * injected, so they have no binding here.
   */
  private Binding<EventBus> mBus;
  private Binding<ShowOrderAdapter> mAdapter;
  private Binding<Context> context;
  private Binding<NoQApp> app;
  private Binding<IntentFactory> intentFactory;
  private Binding<BaseActivity> activity;
  private Binding<Resources> resources;
  /**
   * Member injector of the BaseFragment superclass, used to fill inherited fields.
   */
  private Binding<BaseFragment> supertype;

  public ShowOrderFragment$$InjectAdapter() {
    // Provider and members keys share the class name, differing only by the members/ prefix; false
    // makes every get() produce a new instance.
    super("au.com.mivonix.ui.fragment.ShowOrderFragment", "members/au.com.mivonix.ui.fragment.ShowOrderFragment", false, ShowOrderFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ShowOrderFragment.class, getClass().getClassLoader());
    mAdapter = (Binding<ShowOrderAdapter>) linker.requestBinding("au.com.mivonix.adapters.ShowOrderAdapter", ShowOrderFragment.class, getClass().getClassLoader());
    // Qualified key: only the Context bound with ForActivity satisfies this field.
    context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", ShowOrderFragment.class, getClass().getClassLoader());
    app = (Binding<NoQApp>) linker.requestBinding("au.com.mivonix.NoQApp", ShowOrderFragment.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("au.com.mivonix.base.IntentFactory", ShowOrderFragment.class, getClass().getClassLoader());
    // BaseActivity is requested as a plain unqualified binding, the instance orderAgain later
    // finishes.
    activity = (Binding<BaseActivity>) linker.requestBinding("au.com.mivonix.base.BaseActivity", ShowOrderFragment.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", ShowOrderFragment.class, getClass().getClassLoader());
    // The supertype is looked up by its members key, so it injects fields into an existing object
    // rather than constructing one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseFragment", ShowOrderFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything is a members dependency; getBindings stays empty because construction takes no
    // injected arguments.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mAdapter);
    injectMembersBindings.add(context);
    injectMembersBindings.add(app);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(activity);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ShowOrderFragment get() {
    // The no-argument constructor is used, and the order field is left for setOrder to fill later.
    ShowOrderFragment result = new ShowOrderFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShowOrderFragment object) {
    // Fields are assigned in the order they were requested in attach.
    object.mBus = mBus.get();
    object.mAdapter = mAdapter.get();
    object.context = context.get();
    object.app = app.get();
    object.intentFactory = intentFactory.get();
    object.activity = activity.get();
    object.resources = resources.get();
    // Inherited BaseFragment fields are filled last, after this class's own.
    supertype.injectMembers(object);
  }

}
