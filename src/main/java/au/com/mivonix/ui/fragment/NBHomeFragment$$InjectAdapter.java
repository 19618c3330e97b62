/*
 * Supplies the home fragment to the injection graph. attach resolves the image loader, the intent
 * factory, the ForActivity-qualified context and the older base fragment's members binding, and
 * getDependencies lists them all for member injection. get builds a fragment with its no-argument
 * constructor, and injectMembers fills the three fields and then the superclass's. attach must
 * come first, because the binding fields are null until then.
 */
package au.com.mivonix.ui.fragment;

import android.content.Context;

import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.imageloader.NoQImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class NBHomeFragment$$InjectAdapter extends Binding<NBHomeFragment> implements Provider<NBHomeFragment>, MembersInjector<NBHomeFragment> {
  private Binding<NoQImageLoader> mImageLoader;
  private Binding<IntentFactory> mIntentFactory;
  private Binding<Context> mContext;
  private Binding<OldBaseFragment> supertype;

  public NBHomeFragment$$InjectAdapter() {
    // The false marks the binding as not a singleton, so every get call returns a new fragment.
    super("au.com.mivonix.ui.fragment.NBHomeFragment", "members/au.com.mivonix.ui.fragment.NBHomeFragment", false, NBHomeFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mImageLoader = (Binding<NoQImageLoader>) linker.requestBinding("au.com.mivonix.network.imageloader.NoQImageLoader", NBHomeFragment.class, getClass().getClassLoader());
    mIntentFactory = (Binding<IntentFactory>) linker.requestBinding("au.com.mivonix.base.IntentFactory", NBHomeFragment.class, getClass().getClassLoader());
    // This qualifier-prefixed key matches only a Context bound with ForActivity.
    mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", NBHomeFragment.class, getClass().getClassLoader());
    // The false and true mean the superclass may have no injected members and is resolved as a
    // library binding.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", NBHomeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mImageLoader);
    injectMembersBindings.add(mIntentFactory);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NBHomeFragment get() {
    NBHomeFragment result = new NBHomeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NBHomeFragment object) {
    object.mImageLoader = mImageLoader.get();
    object.mIntentFactory = mIntentFactory.get();
    object.mContext = mContext.get();
    supertype.injectMembers(object);
  }

}
