/*
 * Wires AccountUtil into the Dagger object graph. attach asks the linker for one binding per
 * injected field, looked up by the type's fully qualified name. getDependencies reports those
 * seven bindings as members-injection dependencies. get builds an instance with the no-argument
 * constructor and passes it to injectMembers, which copies each binding's value into the matching
 * package-visible field. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package au.com.mivonix.util;

import android.content.SharedPreferences;

import au.com.mivonix.NoQApp;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.network.request.AuthenticateUserRequest;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AccountUtil>} implementation which satisfies
 * Dagger's infrastructure requirements:
 * <ul>
 * <li>Injects the annotated fields
 * <li>Injects the default constructor
 * </ul>
 */
public final class AccountUtil$$InjectAdapter extends Binding<AccountUtil>
        implements Provider<AccountUtil>, MembersInjector<AccountUtil> {
    private Binding<FragmentFactory> mFragmentFactory;
    private Binding<EventBus> mBus;
    private Binding<NoQApp> mApp;
    private Binding<ServicesManager> mServicesManager;
    private Binding<SharedPreferences> mPrefs;
    private Binding<RequestQueue> mRequestQueue;
    private Binding<AuthenticateUserRequest> mRequest;

    /**
     * The first key lets the graph provide AccountUtil and the "members/" key lets it inject an
     * existing instance; false marks the binding as not a singleton, so each get call builds a new
     * object.
     */
    public AccountUtil$$InjectAdapter() {
        super("au.com.mivonix.util.AccountUtil", "members/au.com.mivonix.util.AccountUtil", false,
                AccountUtil.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Each key is the dependency's fully qualified class name, and AccountUtil.class is
        // recorded as the type that requires it; the cast is needed because requestBinding returns
        // an untyped binding.
        mFragmentFactory =
                (Binding<FragmentFactory>) linker.requestBinding("au.com.mivonix.base.FragmentFactory",
                        AccountUtil.class, getClass().getClassLoader());
        mBus =
                (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus",
                        AccountUtil.class, getClass().getClassLoader());
        mApp =
                (Binding<NoQApp>) linker.requestBinding("au.com.mivonix.NoQApp", AccountUtil.class,
                        getClass().getClassLoader());
        mServicesManager =
                (Binding<ServicesManager>) linker.requestBinding("au.com.mivonix.common.ServicesManager",
                        AccountUtil.class, getClass().getClassLoader());
        mPrefs =
                (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences",
                        AccountUtil.class, getClass().getClassLoader());
        mRequestQueue =
                (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue",
                        AccountUtil.class, getClass().getClassLoader());
        mRequest =
                (Binding<AuthenticateUserRequest>) linker.requestBinding("au.com.mivonix.network.request.AuthenticateUserRequest",
                        AccountUtil.class, getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies at compile time.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into injectMembersBindings and none into getBindings, because
        // AccountUtil receives its dependencies through fields rather than constructor parameters.
        injectMembersBindings.add(mFragmentFactory);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mApp);
        injectMembersBindings.add(mServicesManager);
        injectMembersBindings.add(mPrefs);
        injectMembersBindings.add(mRequestQueue);
        injectMembersBindings.add(mRequest);
    }

    @Override
    public AccountUtil get() {
        // The constructor runs before injectMembers, so anything the constructor does with these
        // fields relies on its own injection.
        AccountUtil result = new AccountUtil();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AccountUtil object) {
        // Each get() asks its binding for the current value, so the assignments reflect what the
        // graph provides at the moment of injection.
        object.mFragmentFactory = mFragmentFactory.get();
        object.mBus = mBus.get();
        object.mApp = mApp.get();
        object.mServicesManager = mServicesManager.get();
        object.mPrefs = mPrefs.get();
        object.mRequestQueue = mRequestQueue.get();
        object.mRequest = mRequest.get();
    }
}
