/*
 * Supplies ChangePinFragment instances to Dagger and fills their injected fields. attach looks up
 * a binding for each injected field and for the BaseDialogFragment members, and getDependencies
 * lists them all as members-injection dependencies. injectMembers assigns the fragment's fields
 * from those bindings and then injects the superclass fields, so attach must run before either get
 * or injectMembers.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;

import au.com.mivonix.base.BaseDialogFragment;
import au.com.mivonix.network.request.UpdateUserPinRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class ChangePinFragment$$InjectAdapter extends Binding<ChangePinFragment>
    implements Provider<ChangePinFragment>,
    MembersInjector<ChangePinFragment> {
  private Binding<EventBus> mBus;
  private Binding<AccountUtil> mAccountUtil;
  private Binding<Dialog> mProgressDialog;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<UpdateUserPinRequest> mUpdateRequest;
  private Binding<BaseDialogFragment> supertype;

  public ChangePinFragment$$InjectAdapter() {
    super("au.com.mivonix.ui.fragment.ChangePinFragment", "members/au.com.mivonix.ui.fragment.ChangePinFragment", false, ChangePinFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ChangePinFragment.class, getClass().getClassLoader());
    mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", ChangePinFragment.class, getClass().getClassLoader());
    mProgressDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", ChangePinFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", ChangePinFragment.class, getClass().getClassLoader());
    // The update request is bound directly, not through Lazy, so the request object is obtained
    // from the graph whenever the fragment's fields are injected, whether or not a PIN change is
    // ever sent.
    mUpdateRequest = (Binding<UpdateUserPinRequest>) linker.requestBinding("au.com.mivonix.network.request.UpdateUserPinRequest", ChangePinFragment.class, getClass().getClassLoader());
    // The "members/" key injects BaseDialogFragment's own fields into this same object rather than
    // providing a new dialog fragment.
    supertype = (Binding<BaseDialogFragment>) linker.requestBinding("members/au.com.mivonix.base.BaseDialogFragment", ChangePinFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, because get needs nothing beyond the no-argument
    // constructor.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mAccountUtil);
    injectMembersBindings.add(mProgressDialog);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mUpdateRequest);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChangePinFragment get() {
    ChangePinFragment result = new ChangePinFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangePinFragment object) {
    object.mBus = mBus.get();
    object.mAccountUtil = mAccountUtil.get();
    object.mProgressDialog = mProgressDialog.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mUpdateRequest = mUpdateRequest.get();
    // The superclass fields are injected after this class's five fields.
    supertype.injectMembers(object);
  }

}
