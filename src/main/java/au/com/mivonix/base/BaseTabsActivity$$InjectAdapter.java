/*
 * Fills the two injected fields of BaseTabsActivity and then those of BaseActivity through the
 * supertype binding. With a null provide key it never constructs the activity and only injects an
 * existing one.
 */
package au.com.mivonix.base;

import android.support.v4.app.FragmentManager;

import au.com.mivonix.ui.fragment.ViewPagerFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseTabsActivity$$InjectAdapter extends Binding<BaseTabsActivity> implements MembersInjector<BaseTabsActivity> {
  private Binding<FragmentManager> fragmentManager;
  private Binding<ViewPagerFragment> viewPagerFragment;
  private Binding<BaseActivity> supertype;

  public BaseTabsActivity$$InjectAdapter() {
    super(null, "members/au.com.mivonix.base.BaseTabsActivity", false, BaseTabsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", BaseTabsActivity.class, getClass().getClassLoader());
    viewPagerFragment = (Binding<ViewPagerFragment>) linker.requestBinding("au.com.mivonix.ui.fragment.ViewPagerFragment", BaseTabsActivity.class, getClass().getClassLoader());
    // Requests BaseActivity's members binding, so the inherited fields are filled by that class's
    // own injector rather than listed here.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/au.com.mivonix.base.BaseActivity", BaseTabsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fragmentManager);
    injectMembersBindings.add(viewPagerFragment);
    // The supertype is reported as a dependency too, so the linker resolves BaseActivity's
    // bindings along with these two.
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseTabsActivity object) {
    object.fragmentManager = fragmentManager.get();
    object.viewPagerFragment = viewPagerFragment.get();
    // Subclass fields are set first, then the inherited ones.
    supertype.injectMembers(object);
  }

}
