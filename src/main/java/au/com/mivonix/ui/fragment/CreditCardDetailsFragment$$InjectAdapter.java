/*
 * A Dagger 1 binding that builds CreditCardDetailsFragment and fills its seven @Inject fields. The
 * linker calls attach first, which looks up one binding per field by key string, plus the members
 * binding of OldBaseFragment. getDependencies then reports all of them so the graph can check and
 * link them. get and injectMembers read those bindings, so neither may run before attach.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.util.AccountUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class CreditCardDetailsFragment$$InjectAdapter extends Binding<CreditCardDetailsFragment> implements Provider<CreditCardDetailsFragment>, MembersInjector<CreditCardDetailsFragment> {
  private Binding<FragmentManager> fragmentManager;
  private Binding<EventBus> mBus;
  private Binding<Resources> mResources;
  private Binding<DataManager> mDataManager;
  private Binding<Context> context;
  private Binding<Dialog> progressDialog;
  private Binding<AccountUtil> mAccountUtil;
  private Binding<OldBaseFragment> supertype;

  public CreditCardDetailsFragment$$InjectAdapter() {
    // The arguments are the provider key, the members key, not a singleton (so each get makes a
    // new fragment), and the class the binding serves.
    super("au.com.mivonix.ui.fragment.CreditCardDetailsFragment", "members/au.com.mivonix.ui.fragment.CreditCardDetailsFragment", false, CreditCardDetailsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", CreditCardDetailsFragment.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", CreditCardDetailsFragment.class, getClass().getClassLoader());
    mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", CreditCardDetailsFragment.class, getClass().getClassLoader());
    mDataManager = (Binding<DataManager>) linker.requestBinding("au.com.mivonix.network.DataManager", CreditCardDetailsFragment.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier to match the qualified context field; changing the
    // qualifier on either side changes which Context binding is found.
    context = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", CreditCardDetailsFragment.class, getClass().getClassLoader());
    progressDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", CreditCardDetailsFragment.class, getClass().getClassLoader());
    mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", CreditCardDetailsFragment.class, getClass().getClassLoader());
    // This is the superclass's members binding, requested with the extra flags, so the parent's
    // own injected fields are handled by that binding rather than here.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", CreditCardDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fragmentManager);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mResources);
    injectMembersBindings.add(mDataManager);
    injectMembersBindings.add(context);
    injectMembersBindings.add(progressDialog);
    injectMembersBindings.add(mAccountUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreditCardDetailsFragment get() {
    CreditCardDetailsFragment result = new CreditCardDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreditCardDetailsFragment object) {
    object.fragmentManager = fragmentManager.get();
    object.mBus = mBus.get();
    object.mResources = mResources.get();
    object.mDataManager = mDataManager.get();
    object.context = context.get();
    object.progressDialog = progressDialog.get();
    object.mAccountUtil = mAccountUtil.get();
    // OldBaseFragment's fields come last, through its own binding; this adapter never sets them
    // directly.
    supertype.injectMembers(object);
  }
}
