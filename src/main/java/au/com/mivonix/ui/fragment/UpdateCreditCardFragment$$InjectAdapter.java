/*
 * Dagger binding for UpdateCreditCardFragment. attach looks up a binding for each injected field's
 * type by its key string, getDependencies reports those bindings as members-injection
 * dependencies, and injectMembers copies each binding's value into the matching fragment field.
 * get builds a fresh fragment with the no-argument constructor and injects it, so each call
 * returns a new instance. attach must run before getDependencies, get or injectMembers, because
 * the Binding fields start null.
 */
package au.com.mivonix.ui.fragment;

import au.com.mivonix.NoQApp;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.request.UpdateCCDetailsRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import dagger.Lazy;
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
public final class UpdateCreditCardFragment$$InjectAdapter extends Binding<UpdateCreditCardFragment> implements Provider<UpdateCreditCardFragment>, MembersInjector<UpdateCreditCardFragment> {
  private Binding<AccountUtil> mAccount;
  private Binding<NoQApp> mApp;
  private Binding<EventBus> mBus;
  private Binding<Lazy<UpdateCCDetailsRequest>> mRequest;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<OldBaseFragment> supertype;

  public UpdateCreditCardFragment$$InjectAdapter() {
    super("au.com.mivonix.ui.fragment.UpdateCreditCardFragment", "members/au.com.mivonix.ui.fragment.UpdateCreditCardFragment", false, UpdateCreditCardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mApp = (Binding<NoQApp>) linker.requestBinding("au.com.mivonix.NoQApp", UpdateCreditCardFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", UpdateCreditCardFragment.class, getClass().getClassLoader());
    // The key names dagger.Lazy, so the fragment receives a Lazy wrapper and creates the request
    // only when it calls get on it.
    mRequest = (Binding<Lazy<UpdateCCDetailsRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.UpdateCCDetailsRequest>", UpdateCreditCardFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", UpdateCreditCardFragment.class, getClass().getClassLoader());
    mAccount = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", UpdateCreditCardFragment.class, getClass().getClassLoader());
    // The members/ key asks for the OldBaseFragment members injector rather than a provider, so
    // the superclass's own injected fields get filled too.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", UpdateCreditCardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mApp);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mRequest);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mAccount);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateCreditCardFragment get() {
    UpdateCreditCardFragment result = new UpdateCreditCardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateCreditCardFragment object) {
    object.mApp = mApp.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mRequest = mRequest.get();
    object.mBus = mBus.get();
    object.mAccount = mAccount.get();
    // Runs after this class's fields are set and hands the inherited OldBaseFragment fields to the
    // supertype binding.
    supertype.injectMembers(object);
  }

}
