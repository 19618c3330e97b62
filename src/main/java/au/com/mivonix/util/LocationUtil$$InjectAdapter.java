package au.com.mivonix.util;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LocationUtil>} implementation which satisfies
 * Dagger's infrastructure requirements:
 * <ul>
 * <li>Injects the annotated fields
 * <li>Injects the default constructor
 * </ul>
 */
public final class LocationUtil$$InjectAdapter extends Binding<LocationUtil>
    implements Provider<LocationUtil>, MembersInjector<LocationUtil> {
  /**
   * Bindings for LocationUtil's two injected fields. They are null until attach() links them.
   */
  private Binding<RequestQueue> mRequestQueue;
  private Binding<EventBus> mBus;

  public LocationUtil$$InjectAdapter() {
    // The first key is for providing an instance, the second for members injection. False marks
    // the binding as not a singleton.
    super("au.com.mivonix.util.LocationUtil", "members/au.com.mivonix.util.LocationUtil", false,
        LocationUtil.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mRequestQueue =
        (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue",
            LocationUtil.class, getClass().getClassLoader());
    mBus =
        (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus",
            LocationUtil.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at compile time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go only into the members set, because LocationUtil is built with its no-argument
    // constructor.
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mBus);
  }

  @Override
  public LocationUtil get() {
    // The constructor already injects itself from the application graph. injectMembers then
    // assigns both fields again.
    LocationUtil result = new LocationUtil();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationUtil object) {
    object.mRequestQueue = mRequestQueue.get();
    object.mBus = mBus.get();
  }
}
