package au.com.mivonix.util;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<CreditCardUtil>} implementation which satisfies
 * Dagger's infrastructure requirements:
 * <ul>
 * <li>Injects the annotated fields
 * <li>Injects the default constructor
 * </ul>
 */
public final class CreditCardUtil$$InjectAdapter extends Binding<CreditCardUtil>
    implements Provider<CreditCardUtil>, MembersInjector<CreditCardUtil> {
  /**
   * Bindings for CreditCardUtil's two injected fields. They are null until attach() links them.
   */
  private Binding<RequestQueue> requestQueue;
  private Binding<EventBus> eventBus;

  public CreditCardUtil$$InjectAdapter() {
    // The first key is for providing an instance, the second for members injection. False marks
    // the binding as not a singleton.
    super("au.com.mivonix.util.CreditCardUtil", "members/au.com.mivonix.util.CreditCardUtil", false,
        CreditCardUtil.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    requestQueue =
        (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue",
            CreditCardUtil.class, getClass().getClassLoader());
    eventBus =
        (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus",
            CreditCardUtil.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at compile time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go only into the members set, because CreditCardUtil is built through its no-argument
    // constructor.
    injectMembersBindings.add(requestQueue);
    injectMembersBindings.add(eventBus);
  }

  @Override
  public CreditCardUtil get() {
    // The constructor already injects itself from a graph extended with VolleyRequestsModule and
    // registers on the bus. injectMembers then sets the fields again from this adapter's bindings.
    CreditCardUtil result = new CreditCardUtil();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreditCardUtil object) {
    object.requestQueue = requestQueue.get();
    object.eventBus = eventBus.get();
  }
}
