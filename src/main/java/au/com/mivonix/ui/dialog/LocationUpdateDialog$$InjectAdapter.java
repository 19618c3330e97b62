/*
 * Dagger binding that creates a LocationUpdateDialog with its no-argument constructor and fills
 * its injected fields. attach must run first. It resolves the LocationUtil and EventBus bindings
 * and the members-only binding of BaseDialogFragment, and get and injectMembers then read those
 * bindings. Before attach they are null. Each get call creates and injects a new instance, because
 * the binding is not marked singleton.
 */
package au.com.mivonix.ui.dialog;

import au.com.mivonix.base.BaseDialogFragment;
import au.com.mivonix.util.LocationUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class LocationUpdateDialog$$InjectAdapter extends Binding<LocationUpdateDialog> implements Provider<LocationUpdateDialog>, MembersInjector<LocationUpdateDialog> {
  private Binding<LocationUtil> mLocationUtil;
  private Binding<EventBus> mBus;
  private Binding<BaseDialogFragment> supertype;

  public LocationUpdateDialog$$InjectAdapter() {
    super("au.com.mivonix.ui.dialog.LocationUpdateDialog", "members/au.com.mivonix.ui.dialog.LocationUpdateDialog", false, au.com.mivonix.ui.dialog.LocationUpdateDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    mLocationUtil = (Binding<au.com.mivonix.util.LocationUtil>) linker.requestBinding("au.com.mivonix.util.LocationUtil", au.com.mivonix.ui.dialog.LocationUpdateDialog.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", au.com.mivonix.ui.dialog.LocationUpdateDialog.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass; it never constructs a
    // BaseDialogFragment.
    supertype = (Binding<BaseDialogFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseDialogFragment", au.com.mivonix.ui.dialog.LocationUpdateDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLocationUtil);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LocationUpdateDialog get() {
    au.com.mivonix.ui.dialog.LocationUpdateDialog result = new au.com.mivonix.ui.dialog.LocationUpdateDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationUpdateDialog object) {
    object.mLocationUtil = mLocationUtil.get();
    object.mBus = mBus.get();
    // The superclass fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }

}
