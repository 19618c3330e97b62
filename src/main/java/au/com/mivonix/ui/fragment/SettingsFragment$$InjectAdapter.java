/*
 * Builds and fills SettingsFragment for the Dagger 1 object graph. The linker first calls attach
 * to resolve one binding per injected field, plus a members binding for OldBaseFragment.
 * getDependencies then reports those bindings so the graph can check them, cycles included. get()
 * and injectMembers only work after attach has run. They copy each resolved value into the
 * fragment's package-private fields, then hand the same object to the supertype injector so the
 * OldBaseFragment fields are set too.
 */
package au.com.mivonix.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.util.AccountUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SettingsFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Providing the SettingsFragment for SettingsFragment.class.
 * </ul>
 */
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  /**
   * Each field stays null until attach runs, so get or injectMembers called before linking would
   * fail on the first dereference.
   */
  private Binding<Context> mContext;
  private Binding<Resources> mResources;
  private Binding<SharedPreferences> mPrefs;
  private Binding<AccountUtil> mAccountUtil;
  private Binding<EventBus> mBus;
  /**
   * Resolves the members injector of OldBaseFragment rather than a provider, so inherited fields
   * are filled after this class's own.
   */
  private Binding<OldBaseFragment> supertype;

  public SettingsFragment$$InjectAdapter() {
    // The first key is the provider key and the second, with the members/ prefix, is the
    // members-injection key; false marks the binding as not a singleton, so each get() builds a
    // new fragment.
    super("au.com.mivonix.ui.fragment.SettingsFragment", "members/au.com.mivonix.ui.fragment.SettingsFragment", false, SettingsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key string carries the ForActivity qualifier, so this asks for the qualified Context
    // binding and not a plain Context.
    mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", SettingsFragment.class, getClass().getClassLoader());
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", SettingsFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsFragment.class, getClass().getClassLoader());
    mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", SettingsFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SettingsFragment.class, getClass().getClassLoader());
    // The extra flags are Dagger's requestBinding options for a supertype lookup, requested with
    // the members/ key that OldBaseFragment's injector is registered under.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes in the members set and none in getBindings, because SettingsFragment
    // is built with its no-argument constructor.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mAccountUtil);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsFragment get() {
    // Constructs with the no-argument constructor and then injects, so the fragment is fully
    // filled before it is returned.
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    object.mContext = mContext.get();
    object.mResources = mResources.get();
    object.mPrefs = mPrefs.get();
    object.mAccountUtil = mAccountUtil.get();
    object.mBus = mBus.get();
    // The supertype runs last, after this class's fields have been assigned.
    supertype.injectMembers(object);
  }

}
