/*
 * Dagger binding that creates a LoginDialog with its no-argument constructor, sets its twelve
 * injected fields, then passes the object to the OldBaseFragment members binding for the
 * superclass fields. attach resolves one binding per field by key. getDependencies reports them
 * all as members-injection dependencies, and get and injectMembers read them, so attach has to run
 * before either. Each get call builds a new fragment because the binding is not marked singleton.
 */
package au.com.mivonix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.request.AuthenticateUserAndChangePinRequest;
import au.com.mivonix.network.request.AuthenticateUserRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class LoginDialog$$InjectAdapter extends Binding<LoginDialog> implements Provider<LoginDialog>, MembersInjector<LoginDialog> {
  private Binding<RequestQueue> mRequestQueue;
  private Binding<AuthenticateUserRequest> mRequest;
  private Binding<EventBus> mBus;
  private Binding<FragmentFactory> mFragmentFactory;
  private Binding<IntentFactory> mIntentFactory;
  private Binding<Dialog> mDialog;
  private Binding<SharedPreferences> mPrefs;
  private Binding<Context> mContext;
  private Binding<LayoutInflater> mInflater;
  private Binding<Resources> mResources;
  private Binding<Lazy<AuthenticateUserAndChangePinRequest>> mUnblockRequest;
  private Binding<FragmentManager> fragmentManager;
  private Binding<OldBaseFragment> supertype;

  public LoginDialog$$InjectAdapter() {
    // The arguments are the key under which the fragment can be provided, the key for members-only
    // injection, the not-singleton flag, and the class recorded as requiring it.
    super("au.com.mivonix.ui.dialog.LoginDialog", "members/au.com.mivonix.ui.dialog.LoginDialog", false, au.com.mivonix.ui.dialog.LoginDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    mRequest = (Binding<AuthenticateUserRequest>) linker.requestBinding("au.com.mivonix.network.request.AuthenticateUserRequest", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    mFragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    mIntentFactory = (Binding<IntentFactory>) linker.requestBinding("au.com.mivonix.base.IntentFactory", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    mDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    mPrefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier, so only a Context bound with that qualifier
    // satisfies it, not an unqualified Context.
    mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    mInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    // Asking for the Lazy form means the field receives a wrapper, and the
    // AuthenticateUserAndChangePinRequest itself is not built until that wrapper's get is called.
    mUnblockRequest = (Binding<Lazy<AuthenticateUserAndChangePinRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.AuthenticateUserAndChangePinRequest>", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader());
    // The members/ key asks only for injecting the OldBaseFragment fields into this object, not
    // for constructing an OldBaseFragment.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", au.com.mivonix.ui.dialog.LoginDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set and nothing into the provision set, because the
    // constructor takes no injected arguments.
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mRequest);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mFragmentFactory);
    injectMembersBindings.add(mIntentFactory);
    injectMembersBindings.add(mDialog);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mInflater);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(mUnblockRequest);
    injectMembersBindings.add(fragmentManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginDialog get() {
    au.com.mivonix.ui.dialog.LoginDialog result = new au.com.mivonix.ui.dialog.LoginDialog();
    // The fields are filled before the fragment is returned, so callers of get never see them
    // unset.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginDialog object) {
    // Each field is read from its binding on every injection, so whether two fragments share an
    // object depends on how that type is bound.
    object.mRequestQueue = mRequestQueue.get();
    object.mRequest = mRequest.get();
    object.mBus = mBus.get();
    object.mFragmentFactory = mFragmentFactory.get();
    object.mIntentFactory = mIntentFactory.get();
    object.mDialog = mDialog.get();
    object.mPrefs = mPrefs.get();
    object.mContext = mContext.get();
    object.mInflater = mInflater.get();
    object.mResources = mResources.get();
    // mUnblockRequest receives the Lazy wrapper, not a request.
    object.mUnblockRequest = mUnblockRequest.get();
    object.fragmentManager = fragmentManager.get();
    // The superclass fields are set last, after all twelve of this class's own fields.
    supertype.injectMembers(object);
  }

}
