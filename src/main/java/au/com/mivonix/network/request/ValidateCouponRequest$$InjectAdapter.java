/*
 * Dagger binding that builds ValidateCouponRequest instances and fills their injected mBus field.
 * attach must run before get or injectMembers, because it resolves the EventBus binding and the
 * members-only binding of NoQGetRequest. getDependencies reports both as member-injection
 * dependencies so the graph can link them. injectMembers sets this class's field first and then
 * hands the object to the superclass binding, so fields injected on NoQGetRequest are filled too.
 */
package au.com.mivonix.network.request;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class ValidateCouponRequest$$InjectAdapter extends Binding<ValidateCouponRequest> implements Provider<ValidateCouponRequest>, MembersInjector<ValidateCouponRequest> {
    private Binding<EventBus> mBus;
    private Binding<NoQGetRequest> supertype;

    public ValidateCouponRequest$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get() builds a new request
        // object.
        super("au.com.mivonix.network.request.ValidateCouponRequest", "members/au.com.mivonix.network.request.ValidateCouponRequest", false, ValidateCouponRequest.class);
    }

    @Override
    public void attach(Linker linker) {
        this.mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ValidateCouponRequest.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection of NoQGetRequest, not for a way to
        // construct it.
        this.supertype = (Binding<NoQGetRequest>) linker.requestBinding("members/au.com.mivonix.network.request.NoQGetRequest", ValidateCouponRequest.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.mBus);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public ValidateCouponRequest get() {
        ValidateCouponRequest result = new ValidateCouponRequest();
        // A request built through get() has every injected field filled before it is returned.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ValidateCouponRequest object) {
        object.mBus = this.mBus.get();
        // Without this call, fields declared with @Inject on NoQGetRequest would stay null.
        this.supertype.injectMembers(object);
    }
}
