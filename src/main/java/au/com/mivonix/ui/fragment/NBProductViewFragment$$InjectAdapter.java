/*
 * Gives Dagger a binding that creates NBProductViewFragment objects and fills their injected
 * fields. attach asks the Linker for one binding per dependency and stores them, and
 * getDependencies reports them all. get builds the fragment through its no-argument constructor
 * and passes it to injectMembers, which copies a value from each binding into the matching field
 * and then lets the OldBaseFragment members binding fill the inherited ones. attach has to run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package au.com.mivonix.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.imageloader.NoQImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link NBProductViewFragment}.
 */
public final class NBProductViewFragment$$InjectAdapter extends Binding<NBProductViewFragment> 
    implements Provider<NBProductViewFragment>, MembersInjector<NBProductViewFragment> {
  private Binding<EventBus> mBus;
  private Binding<NoQImageLoader> mImageLoader;
  private Binding<Context> mContext;
  private Binding<LayoutInflater> mInflater;
  private Binding<Resources> mResources;
  private Binding<OldBaseFragment> supertype;

  public NBProductViewFragment$$InjectAdapter() {
    // The first key is the one the fragment is provided under and the members/ key is the one its
    // field injection is requested under; false means it is not a singleton, so every get returns
    // a new fragment.
    super("au.com.mivonix.ui.fragment.NBProductViewFragment", "members/au.com.mivonix.ui.fragment.NBProductViewFragment", false, NBProductViewFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", NBProductViewFragment.class, getClass().getClassLoader());
    mImageLoader = (Binding<NoQImageLoader>) linker.requestBinding("au.com.mivonix.network.imageloader.NoQImageLoader", NBProductViewFragment.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier, matching the annotated field, so a plain Context
    // binding would not satisfy it.
    mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", NBProductViewFragment.class, getClass().getClassLoader());
    mInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", NBProductViewFragment.class, getClass().getClassLoader());
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", NBProductViewFragment.class, getClass().getClassLoader());
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", NBProductViewFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set and none into the get set, because the fragment takes no
    // constructor arguments and every dependency is a field.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mImageLoader);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mInflater);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NBProductViewFragment get() {
    NBProductViewFragment result = new NBProductViewFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NBProductViewFragment object) {
    object.mBus = mBus.get();
    object.mImageLoader = mImageLoader.get();
    object.mContext = mContext.get();
    object.mInflater = mInflater.get();
    object.mResources = mResources.get();
    supertype.injectMembers(object);
  }

}
