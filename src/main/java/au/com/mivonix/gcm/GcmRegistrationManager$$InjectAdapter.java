/*
 * Dagger binding that builds GcmRegistrationManager instances and fills their two preference
 * fields. attach resolves the qualified preference bindings through the linker, getDependencies
 * reports them as member-injection dependencies, and get constructs an instance and then injects
 * it. attach must run before get or injectMembers, or the binding fields are still null.
 */
package au.com.mivonix.gcm;

import au.com.mivonix.util.prefs.IntPreference;
import au.com.mivonix.util.prefs.StringPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link au.com.mivonix.gcm.GcmRegistrationManager}.
 * Note: This class was created by dagger compiler.  Do not modify!
 */
public final class GcmRegistrationManager$$InjectAdapter extends Binding<GcmRegistrationManager>
        implements Provider<GcmRegistrationManager>, MembersInjector<GcmRegistrationManager> {
    private Binding<StringPreference> gcmTokenPref;
    private Binding<IntPreference> appVersionPref;

    public GcmRegistrationManager$$InjectAdapter() {
        // The arguments give the provision key, the members-injection key, a false singleton flag
        // and the bound class.
        super("au.com.mivonix.gcm.GcmRegistrationManager", "members/au.com.mivonix.gcm.GcmRegistrationManager", false, GcmRegistrationManager.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each key prefixes the type with its qualifier annotation, matching the @GCMToken and
        // @AppVersion fields.
        gcmTokenPref = (Binding<StringPreference>) linker.requestBinding("@au.com.mivonix.module.annotation.GCMToken()/au.com.mivonix.util.prefs.StringPreference", GcmRegistrationManager.class, getClass().getClassLoader());
        appVersionPref = (Binding<IntPreference>) linker.requestBinding("@au.com.mivonix.module.annotation.AppVersion()/au.com.mivonix.util.prefs.IntPreference", GcmRegistrationManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(gcmTokenPref);
        injectMembersBindings.add(appVersionPref);
    }

    @Override
    public GcmRegistrationManager get() {
        GcmRegistrationManager result = new GcmRegistrationManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GcmRegistrationManager object) {
        // Values are fetched from the bindings on each call, so every injected instance gets
        // whatever the graph provides then.
        object.gcmTokenPref = gcmTokenPref.get();
        object.appVersionPref = appVersionPref.get();
    }

}
