/*
 * Lets Dagger build and fill in a SettingsActivity. attach looks up one binding for each injected
 * field, plus the members binding of BaseActivity. getDependencies reports all of them as
 * members-injection dependencies. injectMembers copies each binding's value into the matching
 * field and then hands the object to the BaseActivity binding, and get does the same for a newly
 * constructed activity. attach must run before the other methods, since they read the fields it
 * sets.
 */
package au.com.mivonix.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.util.AccountUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as both the provider and the members injector for SettingsActivity. Each key string in
 * attach must match exactly the key under which that dependency is bound.
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity> implements Provider<SettingsActivity>, MembersInjector<SettingsActivity> {
  private Binding<FragmentManager> fragmentManager;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<EventBus> mBus;
  private Binding<AccountUtil> accountUtil;
  private Binding<Context> mContext;
  private Binding<Resources> mResources;
  private Binding<DataManager> mDataManager;
  private Binding<BaseActivity> supertype;

  public SettingsActivity$$InjectAdapter() {
    // The first key is requested by anyone who wants a whole SettingsActivity, and the second by
    // anyone who only needs fields filled. The false flag means it is not a singleton, so every
    // get builds a new activity.
    super("au.com.mivonix.ui.activity.SettingsActivity", "members/au.com.mivonix.ui.activity.SettingsActivity", false, SettingsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", SettingsActivity.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory", SettingsActivity.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SettingsActivity.class, getClass().getClassLoader());
    accountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", SettingsActivity.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier, matching the annotated field. So it resolves to
    // the qualified Context binding, not to a plain Context.
    mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", SettingsActivity.class, getClass().getClassLoader());
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", SettingsActivity.class, getClass().getClassLoader());
    mDataManager = (Binding<DataManager>) linker.requestBinding("au.com.mivonix.network.DataManager", SettingsActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for the field injector of BaseActivity rather than a provider of
    // it.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/au.com.mivonix.base.BaseActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because get calls a no-argument constructor, so every dependency,
    // the supertype included, is a members dependency.
    injectMembersBindings.add(fragmentManager);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(accountUtil);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(mDataManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsActivity get() {
    SettingsActivity result = new SettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsActivity object) {
    object.fragmentManager = fragmentManager.get();
    object.fragmentFactory = fragmentFactory.get();
    object.mBus = mBus.get();
    object.accountUtil = accountUtil.get();
    object.mContext = mContext.get();
    object.mResources = mResources.get();
    object.mDataManager = mDataManager.get();
    // Supertype injection runs after this class's own fields, so the fields BaseActivity declares
    // are filled as well.
    supertype.injectMembers(object);
  }

}
