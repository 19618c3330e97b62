/*
 * Dagger binding that constructs a PinEntryDialog with its no-argument constructor, sets its
 * EventBus field, then injects the BaseDialogFragment superclass fields through a members-only
 * binding. attach must resolve both bindings before get or injectMembers uses them. Each get
 * returns a new instance, because the binding is not singleton.
 */
package au.com.mivonix.ui.dialog;

import au.com.mivonix.base.BaseDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class PinEntryDialog$$InjectAdapter extends Binding<PinEntryDialog> implements Provider<PinEntryDialog>, MembersInjector<PinEntryDialog> {
  private Binding<EventBus> mBus;
  private Binding<BaseDialogFragment> supertype;

  public PinEntryDialog$$InjectAdapter() {
    super("au.com.mivonix.ui.dialog.PinEntryDialog", "members/au.com.mivonix.ui.dialog.PinEntryDialog", false, au.com.mivonix.ui.dialog.PinEntryDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", au.com.mivonix.ui.dialog.PinEntryDialog.class, getClass().getClassLoader());
    supertype = (Binding<BaseDialogFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseDialogFragment", au.com.mivonix.ui.dialog.PinEntryDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies. Nothing goes into the provision set, because the
    // constructor takes no injected arguments.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PinEntryDialog get() {
    au.com.mivonix.ui.dialog.PinEntryDialog result = new au.com.mivonix.ui.dialog.PinEntryDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PinEntryDialog object) {
    // This class's own field is set first, then the superclass fields.
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
