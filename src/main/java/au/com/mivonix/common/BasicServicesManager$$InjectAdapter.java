/*
 * Dagger binding for BasicServicesManager. attach asks the linker for the LocationUtil and
 * GcmRegistrationManager bindings, getDependencies lists both as member-injection dependencies,
 * and injectMembers copies a value from each into the matching field. attach has to run first,
 * because until then both binding fields are null and get or injectMembers would fail.
 */
package au.com.mivonix.common;

import au.com.mivonix.gcm.GcmRegistrationManager;
import au.com.mivonix.util.LocationUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BasicServicesManager$$InjectAdapter extends Binding<BasicServicesManager> implements Provider<BasicServicesManager>, MembersInjector<BasicServicesManager> {
    private Binding<LocationUtil> mLocationUtil;
    private Binding<GcmRegistrationManager> gcmRegistrationManager;

    public BasicServicesManager$$InjectAdapter() {
        // The false argument makes the binding unscoped, so every get call constructs and injects
        // a new BasicServicesManager.
        super("au.com.mivonix.common.BasicServicesManager", "members/au.com.mivonix.common.BasicServicesManager", false, BasicServicesManager.class);
    }

    @Override
    public void attach(Linker linker) {
        mLocationUtil = (Binding<LocationUtil>) linker.requestBinding("au.com.mivonix.util.LocationUtil", BasicServicesManager.class, getClass().getClassLoader());
        gcmRegistrationManager = (Binding<GcmRegistrationManager>) linker.requestBinding("au.com.mivonix.gcm.GcmRegistrationManager", BasicServicesManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mLocationUtil);
        injectMembersBindings.add(gcmRegistrationManager);
    }

    @Override
    public BasicServicesManager get() {
        // The no-argument constructor itself injects from the application graph, so NoQApp's graph
        // must already exist when get runs.
        BasicServicesManager result = new BasicServicesManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BasicServicesManager object) {
        object.mLocationUtil = mLocationUtil.get();
        object.gcmRegistrationManager = gcmRegistrationManager.get();
    }

}
