/*
 * Dagger binding for MMYYDateFormatWatcher. attach resolves the EventBus binding by its key,
 * getDependencies reports it as a members-injection dependency, injectMembers copies it into the
 * watcher's mBus field, and get creates a new watcher and injects it. There is no supertype
 * binding, so mBus is the only field this adapter fills.
 */
package au.com.mivonix.ui.widget;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation using compile-time annotation
 * processing via JSR 269.
 */
public final class MMYYDateFormatWatcher$$InjectAdapter extends Binding<MMYYDateFormatWatcher> implements Provider<MMYYDateFormatWatcher>, MembersInjector<MMYYDateFormatWatcher> {
  private Binding<EventBus> mBus;

  public MMYYDateFormatWatcher$$InjectAdapter() {
    super("au.com.mivonix.ui.widget.MMYYDateFormatWatcher", "members/au.com.mivonix.ui.widget.MMYYDateFormatWatcher", false, MMYYDateFormatWatcher.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", MMYYDateFormatWatcher.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
  }

  @Override
  public MMYYDateFormatWatcher get() {
    MMYYDateFormatWatcher result = new MMYYDateFormatWatcher();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MMYYDateFormatWatcher object) {
    object.mBus = mBus.get();
  }

}
