/*
 * Builds and fills a FZCreditCardFragment for Dagger's object graph. attach resolves one binding
 * per injected field by key, and it must run before anything is read. getDependencies then reports
 * those bindings so the graph can link them. injectMembers takes a value from each binding and
 * assigns it to the fragment's package-visible field, then hands the fragment to the
 * OldBaseFragment members binding for the inherited fields. get is the provider path: it
 * constructs the fragment with its no-argument constructor and runs the same injection.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;

import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.ui.widget.FourDigitCardFormatWatcher;
import au.com.mivonix.ui.widget.MMYYDateFormatWatcher;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.CreditCardUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as both provider and members injector, so the graph can create the fragment itself or
 * inject one the platform already created.
 */
public final class FZCreditCardFragment$$InjectAdapter extends Binding<FZCreditCardFragment>
  implements Provider<FZCreditCardFragment>, MembersInjector<FZCreditCardFragment> {
  private Binding<EventBus> mBus;
  private Binding<CreditCardUtil> ccVerifier;
  private Binding<FourDigitCardFormatWatcher> cardWatcher;
  private Binding<MMYYDateFormatWatcher> expiryWatcher;
  private Binding<Context> context;
  private Binding<Dialog> progressDialog;
  private Binding<AccountUtil> accountUtil;
  private Binding<DataManager> dataManager;
  /**
   * Members binding of the superclass; it fills fields declared in OldBaseFragment, which this
   * adapter never assigns itself.
   */
  private Binding<OldBaseFragment> supertype;

  public FZCreditCardFragment$$InjectAdapter() {
    // The first key is used to provide the fragment, the second to inject its members; false marks
    // the binding as not a singleton.
    super("au.com.mivonix.ui.fragment.FZCreditCardFragment", "members/au.com.mivonix.ui.fragment.FZCreditCardFragment", false, FZCreditCardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FZCreditCardFragment.class, getClass().getClassLoader());
    ccVerifier = (Binding<CreditCardUtil>) linker.requestBinding("au.com.mivonix.util.CreditCardUtil", FZCreditCardFragment.class, getClass().getClassLoader());
    cardWatcher = (Binding<FourDigitCardFormatWatcher>) linker.requestBinding("au.com.mivonix.ui.widget.FourDigitCardFormatWatcher", FZCreditCardFragment.class, getClass().getClassLoader());
    expiryWatcher = (Binding<MMYYDateFormatWatcher>) linker.requestBinding("au.com.mivonix.ui.widget.MMYYDateFormatWatcher", FZCreditCardFragment.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier, so this resolves the activity Context binding
    // rather than an unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", FZCreditCardFragment.class, getClass().getClassLoader());
    progressDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", FZCreditCardFragment.class, getClass().getClassLoader());
    accountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", FZCreditCardFragment.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("au.com.mivonix.network.DataManager", FZCreditCardFragment.class, getClass().getClassLoader());
    // The two trailing flags relax the checks on this supertype request: it need not have
    // injectable fields of its own and is treated as library-level.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", FZCreditCardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings are member-injection dependencies and none are get-time ones, because the
    // fragment is built with a plain constructor.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(ccVerifier);
    injectMembersBindings.add(cardWatcher);
    injectMembersBindings.add(expiryWatcher);
    injectMembersBindings.add(context);
    injectMembersBindings.add(progressDialog);
    injectMembersBindings.add(accountUtil);
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FZCreditCardFragment get() {
    FZCreditCardFragment result = new FZCreditCardFragment();
    // Injection runs right after construction, so the returned fragment already has every field
    // set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FZCreditCardFragment object) {
    // Each get asks the bound provider for a value; whether that is new or shared depends on that
    // binding, not on this adapter.
    object.mBus = mBus.get();
    object.ccVerifier = ccVerifier.get();
    object.cardWatcher = cardWatcher.get();
    object.expiryWatcher = expiryWatcher.get();
    object.context = context.get();
    object.progressDialog = progressDialog.get();
    object.accountUtil = accountUtil.get();
    object.dataManager = dataManager.get();
    // Superclass fields are filled last, after all of this class's own fields.
    supertype.injectMembers(object);
  }
}
