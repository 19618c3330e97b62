/*
 * Creates and fills DatePickerDialog instances through Dagger. attach looks up bindings for the
 * app, the activity-qualified Context, the EventBus and the BaseDialogFragment members injector.
 * get builds a dialog with its no-argument constructor and then runs injectMembers on it.
 * injectMembers sets this class's fields first and then those of the superclass. attach must run
 * before get or injectMembers.
 */
package au.com.mivonix.ui.dialog;

import android.content.Context;

import au.com.mivonix.NoQApp;
import au.com.mivonix.base.BaseDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>{@link dagger.internal.Binding binding}</code> implementation which injects the
 * dependencies for a particular injectable instance.
 */
public final class DatePickerDialog$$InjectAdapter extends Binding<DatePickerDialog>
        implements MembersInjector<DatePickerDialog>, Provider<DatePickerDialog> {
    /**
     * One binding per injected field, each set in attach.
     */
    private Binding<NoQApp> mApp;
    private Binding<Context> mContext;
    private Binding<EventBus> mBus;
    private Binding<BaseDialogFragment> supertype;

  public DatePickerDialog$$InjectAdapter() {
    // Both a provide key and a members key are given, so the dialog can be created by the graph or
    // injected after it is created.
    super("au.com.mivonix.ui.dialog.DatePickerDialog", "members/au.com.mivonix.ui.dialog.DatePickerDialog", NOT_SINGLETON, DatePickerDialog.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mApp = (Binding<NoQApp>) linker.requestBinding("au.com.mivonix.NoQApp", DatePickerDialog.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier, so only a Context bound under that qualifier
    // satisfies it.
    mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", DatePickerDialog.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DatePickerDialog.class, getClass().getClassLoader());
    supertype = (Binding<BaseDialogFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseDialogFragment", DatePickerDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings are field dependencies; construction needs none.
    injectMembersBindings.add(mApp);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DatePickerDialog get() {
    DatePickerDialog result = new DatePickerDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DatePickerDialog object) {
    object.mApp = mApp.get();
    object.mContext = mContext.get();
    object.mBus = mBus.get();
    // The superclass's members are injected last.
    supertype.injectMembers(object);
  }

}
