/*
 * Dagger binding for StoresMapFragment: attach links bindings for the EventBus and support
 * FragmentManager fields plus BaseFragment's members binding. getDependencies reports all three as
 * member dependencies, and injectMembers writes the two fields before the superclass binding fills
 * the inherited ones. get makes a new fragment on each call because the binding is not marked as a
 * singleton.
 */
package au.com.mivonix.ui.fragment;

import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code au.com.mivonix.ui.fragment.StoresMapFragment}'s members.
 * This adapter implements {@link dagger.MembersInjector} so it can be used to inject a fully
 * populated instance of {@code au.com.mivonix.ui.fragment.StoresMapFragment}.
 * <p>
 * This class is generated.
 */
public final class StoresMapFragment$$InjectAdapter
  extends Binding<StoresMapFragment>
  implements Provider<StoresMapFragment>, MembersInjector<StoresMapFragment> {

  /**
   * Members-only key for BaseFragment, so it fills inherited fields of an existing object and
   * never constructs one.
   */
  private Binding<au.com.mivonix.base.BaseFragment> supertype;

  private Binding<FragmentManager> mFragmentManager;
  private Binding<EventBus> mBus;

  public StoresMapFragment$$InjectAdapter() {
    super("au.com.mivonix.ui.fragment.StoresMapFragment", "members/au.com.mivonix.ui.fragment.StoresMapFragment", false, StoresMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", StoresMapFragment.class, getClass().getClassLoader());
    // Resolved by type alone, so whichever module binds the support FragmentManager supplies the
    // instance the fragment receives.
    mFragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", StoresMapFragment.class, getClass().getClassLoader());
    supertype = (Binding<au.com.mivonix.base.BaseFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseFragment", StoresMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mFragmentManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StoresMapFragment get() {
    StoresMapFragment result = new StoresMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StoresMapFragment object) {
    object.mBus = mBus.get();
    object.mFragmentManager = mFragmentManager.get();
    // Superclass fields are filled after this class's own two.
    supertype.injectMembers(object);
  }

}
