/*
 * Dagger binding for StoresListFragment: attach links bindings for the StoresAdapter and EventBus
 * fields and for BaseListFragment's members. getDependencies reports all three as member
 * dependencies, and injectMembers sets the two fields before the superclass binding fills the
 * inherited ones. get creates a fresh fragment on each call.
 */
package au.com.mivonix.ui.fragment;

import au.com.mivonix.adapters.StoresAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code au.com.mivonix.ui.fragment.StoresListFragment}'s members.
 * This adapter implements {@link dagger.MembersInjector} so it can be used to inject a fully
 * populated instance of {@code au.com.mivonix.ui.fragment.StoresListFragment}.
 * <p>
 * This class is generated.
 */
public final class StoresListFragment$$InjectAdapter
  extends Binding<StoresListFragment>
  implements Provider<StoresListFragment>, MembersInjector<StoresListFragment> {

  private Binding<au.com.mivonix.base.BaseListFragment> supertype;

  private Binding<StoresAdapter> mAdapter;
  private Binding<EventBus> mBus;

  public StoresListFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, which is why get builds a new fragment
    // every time.
    super("au.com.mivonix.ui.fragment.StoresListFragment", "members/au.com.mivonix.ui.fragment.StoresListFragment", false, StoresListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mAdapter = (Binding<StoresAdapter>) linker.requestBinding("au.com.mivonix.adapters.StoresAdapter", StoresListFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", StoresListFragment.class, getClass().getClassLoader());
    // Members-only key for the superclass; the flags allow linking even when it has no injected
    // fields.
    supertype = (Binding<au.com.mivonix.base.BaseListFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseListFragment", StoresListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAdapter);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StoresListFragment get() {
    StoresListFragment result = new StoresListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StoresListFragment object) {
    // Direct field writes rely on the fragment's fields being package-visible; superclass fields
    // follow afterwards.
    object.mAdapter = mAdapter.get();
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
