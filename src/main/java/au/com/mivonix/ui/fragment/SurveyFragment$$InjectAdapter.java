/*
 * Dagger binding for SurveyFragment that resolves each injected dependency by its key and copies
 * the results into the fragment's fields. attach asks the Linker for one binding per field plus
 * the OldBaseFragment members binding. getDependencies reports all of them as members-injection
 * dependencies. get builds a fragment with the no-argument constructor and then runs injectMembers
 * on it. attach must run before get or injectMembers, because every binding field is null until
 * then.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.request.GetSurveyForStoreRequest;
import au.com.mivonix.network.request.SaveSurveyAnswerForOrderRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by dagger internally
 */
@SuppressWarnings("unchecked")
public final class SurveyFragment$$InjectAdapter extends Binding<SurveyFragment> implements Provider<SurveyFragment>, MembersInjector<SurveyFragment> {
  private Binding<EventBus> mBus;
  private Binding<RequestQueue> mRequestQueue;
  private Binding<Lazy<GetSurveyForStoreRequest>> mGetSurveyRequest;
  private Binding<Lazy<SaveSurveyAnswerForOrderRequest>> mSaveSurveyRequest;
  private Binding<Dialog> mDialog;
  private Binding<Context> mContext;
  private Binding<LayoutInflater> mInflater;
  private Binding<OldBaseFragment> supertype;

  public SurveyFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, a false singleton flag so each get()
    // builds a new fragment, and the class that needs the binding.
    super("au.com.mivonix.ui.fragment.SurveyFragment", "members/au.com.mivonix.ui.fragment.SurveyFragment", false, SurveyFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SurveyFragment.class, getClass().getClassLoader());
    mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", SurveyFragment.class, getClass().getClassLoader());
    // Binding a Lazy means the fragment receives a wrapper, and the request object is created only
    // when the fragment calls Lazy.get.
    mGetSurveyRequest = (Binding<Lazy<GetSurveyForStoreRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.GetSurveyForStoreRequest>", SurveyFragment.class, getClass().getClassLoader());
    mSaveSurveyRequest = (Binding<Lazy<SaveSurveyAnswerForOrderRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.SaveSurveyAnswerForOrderRequest>", SurveyFragment.class, getClass().getClassLoader());
    mDialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", SurveyFragment.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier, so it matches only a Context bound under that
    // qualifier, not a plain Context binding.
    mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context", SurveyFragment.class, getClass().getClassLoader());
    mInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", SurveyFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so the binding only injects
    // OldBaseFragment's fields and never constructs an instance.
    supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment", SurveyFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members-injection set and nothing into getBindings, because the
    // constructor takes no injected arguments.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mRequestQueue);
    injectMembersBindings.add(mGetSurveyRequest);
    injectMembersBindings.add(mSaveSurveyRequest);
    injectMembersBindings.add(mDialog);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mInflater);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SurveyFragment get() {
    SurveyFragment result = new SurveyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SurveyFragment object) {
    object.mBus = mBus.get();
    object.mRequestQueue = mRequestQueue.get();
    object.mGetSurveyRequest = mGetSurveyRequest.get();
    object.mSaveSurveyRequest = mSaveSurveyRequest.get();
    object.mDialog = mDialog.get();
    object.mContext = mContext.get();
    object.mInflater = mInflater.get();
    // Superclass fields are filled last, after this class's own fields, through the supertype
    // binding.
    supertype.injectMembers(object);
  }
}
