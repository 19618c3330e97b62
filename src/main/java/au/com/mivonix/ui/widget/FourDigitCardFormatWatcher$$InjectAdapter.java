/*
 * Dagger binding for FourDigitCardFormatWatcher with a single injected field. attach resolves the
 * EventBus binding, getDependencies reports it, and injectMembers sets the watcher's bus from it.
 * get constructs a new watcher and then injects it. No supertype binding is requested, so bus is
 * the only field filled.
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
public final class FourDigitCardFormatWatcher$$InjectAdapter extends Binding<FourDigitCardFormatWatcher> implements Provider<FourDigitCardFormatWatcher>, MembersInjector<FourDigitCardFormatWatcher> {
  private Binding<EventBus> bus;

  public FourDigitCardFormatWatcher$$InjectAdapter() {
    super("au.com.mivonix.ui.widget.FourDigitCardFormatWatcher", "members/au.com.mivonix.ui.widget.FourDigitCardFormatWatcher", false, FourDigitCardFormatWatcher.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FourDigitCardFormatWatcher.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public FourDigitCardFormatWatcher get() {
    FourDigitCardFormatWatcher result = new FourDigitCardFormatWatcher();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FourDigitCardFormatWatcher object) {
    // attach must have run first, otherwise the bus binding is still null here.
    object.bus = bus.get();
  }

}
