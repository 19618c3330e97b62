/*
 * Supplies and fills UpdateAddressFragment instances for the Dagger object graph. attach resolves
 * one binding for each injected field and one for OldBaseFragment's members. getDependencies
 * reports all of them as members-injection dependencies. get builds a fragment with its
 * no-argument constructor, and injectMembers assigns every field from its binding, then passes the
 * object to the superclass binding.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.network.request.UpdateUserAccountRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateAddressFragment$$InjectAdapter extends Binding<UpdateAddressFragment> implements MembersInjector<UpdateAddressFragment>,
        Provider<UpdateAddressFragment> {

    private Binding<RequestQueue> mRequestQueue;
    private Binding<AccountUtil> mAccountUtil;
    private Binding<Lazy<UpdateUserAccountRequest>> mRequest;
    private Binding<EventBus> mBus;
    private Binding<Context> mContext;
    private Binding<Resources> mResources;
    private Binding<Dialog> dialog;
    private Binding<OldBaseFragment> supertype;

    public UpdateAddressFragment$$InjectAdapter() {
        super("au.com.mivonix.ui.fragment.UpdateAddressFragment", "members/au.com.mivonix.ui.fragment.UpdateAddressFragment", false,
                UpdateAddressFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mRequestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", UpdateAddressFragment.class,
                getClass().getClassLoader());
        mAccountUtil = (Binding<AccountUtil>) linker.requestBinding("au.com.mivonix.util.AccountUtil", UpdateAddressFragment.class,
                getClass().getClassLoader());
        // The key asks for Lazy of the request type, so the field gets a Lazy wrapper and the
        // request is created only when the fragment calls get on it.
        mRequest = (Binding<Lazy<UpdateUserAccountRequest>>) linker.requestBinding("dagger.Lazy<au.com.mivonix.network.request.UpdateUserAccountRequest>",
                UpdateAddressFragment.class, getClass().getClassLoader());
        mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", UpdateAddressFragment.class, getClass()
                .getClassLoader());
        // The ForActivity qualifier in the key selects the Context bound under that qualifier
        // rather than an unqualified one.
        mContext = (Binding<Context>) linker.requestBinding("@au.com.mivonix.module.ForActivity()/android.content.Context",
                UpdateAddressFragment.class, getClass().getClassLoader());
        mResources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", UpdateAddressFragment.class, getClass()
                .getClassLoader());
        // Dialog is requested by its plain type, so the fragment gets whatever Dialog the graph
        // binds and shows it while a request is pending.
        dialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", UpdateAddressFragment.class, getClass()
                .getClassLoader());
        // Members binding of the superclass; the trailing false lets this resolve even when
        // OldBaseFragment has no injected fields of its own.
        supertype = (Binding<OldBaseFragment>) linker.requestBinding("members/au.com.mivonix.base.OldBaseFragment",
                UpdateAddressFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All dependencies count as members injection because construction takes no arguments.
        injectMembersBindings.add(mRequestQueue);
        injectMembersBindings.add(mAccountUtil);
        injectMembersBindings.add(mRequest);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mContext);
        injectMembersBindings.add(mResources);
        injectMembersBindings.add(dialog);
        injectMembersBindings.add(supertype);
    }

    @Override
    public UpdateAddressFragment get() {
        UpdateAddressFragment innerClass = new UpdateAddressFragment();
        injectMembers(innerClass);
        return innerClass;
    }

    @Override
    public void injectMembers(UpdateAddressFragment object) {
        object.mRequestQueue = mRequestQueue.get();
        object.mAccountUtil = mAccountUtil.get();
        object.mRequest = mRequest.get();
        object.mBus = mBus.get();
        object.mContext = mContext.get();
        object.mResources = mResources.get();
        object.dialog = dialog.get();
        // Called after this class's fields are set, so the superclass's injected fields are filled
        // on the same instance.
        supertype.injectMembers(object);
    }
}
