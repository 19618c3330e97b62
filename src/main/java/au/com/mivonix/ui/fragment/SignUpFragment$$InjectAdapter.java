/*
 * Dagger binding that creates or fills in a SignUpFragment. attach asks the Linker for one binding
 * per injected field, plus the superclass's members binding. getDependencies reports those as
 * member dependencies, and injectMembers copies each binding's value into the fragment before the
 * superclass binding fills the inherited fields. attach must run before get or injectMembers,
 * because every Binding field stays null until it does.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import au.com.mivonix.network.request.CreateUserAccountRequest;
import au.com.mivonix.network.request.GetSecurityQuestionsRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code au.com.mivonix.ui.fragment.SignUpFragment}'s members.
 * This adapter implements {@link dagger.MembersInjector} so it can be used to inject a fully
 * populated instance of {@code au.com.mivonix.ui.fragment.SignUpFragment}.
 * <p>
 * This class is generated.
 */
public final class SignUpFragment$$InjectAdapter
  extends Binding<SignUpFragment>
  implements Provider<SignUpFragment>, MembersInjector<SignUpFragment> {

  /**
   * Fills the fields SignUpFragment inherits from OldBaseFragment; it holds a members-only key, so
   * it injects into an existing object rather than creating one.
   */
  private Binding<au.com.mivonix.base.OldBaseFragment> supertype;

  private Binding<EventBus> mBus;
  private Binding<RequestQueue> mRequestQueue;
  /**
   * Bound to the Lazy wrapper rather than the request itself, so injection hands over a Lazy and
   * no CreateUserAccountRequest exists until the fragment calls get on it.
   */
  private Binding<Lazy<CreateUserAccountRequest>> mRequest;
  private Binding<Lazy<GetSecurityQuestionsRequest>> mRequestSecurity;
  private Binding<Resources> mResources;
  private Binding<Context> mContext;
  private Binding<Dialog> mDialog;

  public SignUpFragment$$InjectAdapter() {
    // The members key lets other bindings inject into an existing fragment, and the false flag
    // marks this binding as not a singleton, so each get call builds a new fragment.
    super("au.com.mivonix.ui.fragment.SignUpFragment", "members/au.com.mivonix.ui.fragment.SignUpFragment", false, SignUpFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SignUpFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", SignUpFragment.class, getClass().getClassLoader());
    mRequest = (Binding<Lazy<CreateUserAccountRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.CreateUserAccountRequest>", SignUpFragment.class, getClass().getClassLoader());
    mRequestSecurity = (Binding<Lazy<GetSecurityQuestionsRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.GetSecurityQuestionsRequest>", SignUpFragment.class, getClass().getClassLoader());
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", SignUpFragment.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier, so only a Context bound with that qualifier
    // satisfies it, matching the annotation on the fragment's field.
    mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", SignUpFragment.class, getClass().getClassLoader());
    mDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", SignUpFragment.class, getClass().getClassLoader());
    // The two extra flags let the superclass be linked even if it declares no injected fields of
    // its own.
    supertype = (Binding<au.com.mivonix.base.OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", SignUpFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mRequest);
    injectMembersBindings.add(mRequestSecurity);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mDialog);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SignUpFragment get() {
    SignUpFragment result = new SignUpFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SignUpFragment object) {
    // Fields are assigned directly, which works only because the fragment's injected fields are
    // not private and this adapter shares their package.
    object.mBus = mBus.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mRequest = mRequest.get();
    object.mRequestSecurity = mRequestSecurity.get();
    object.mResources = mResources.get();
    object.mContext = mContext.get();
    object.mDialog = mDialog.get();
    // Inherited fields are filled last, after all of this class's own fields are set.
    supertype.injectMembers(object);
  }

}
