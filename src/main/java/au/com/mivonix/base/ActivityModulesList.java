/*
 * Supplies the two modules, each built around the given activity, that BaseActivity plus-es onto
 * the application graph as its activity graph.
 */
package au.com.mivonix.base;

import au.com.mivonix.module.FlavorModule;
import au.com.mivonix.module.activity.ActivityModule;

final class ActivityModulesList {
    static Object[] list(BaseActivity activity) {
        return new Object[]{new ActivityModule(activity), new FlavorModule(activity)};
    }

    private ActivityModulesList() {
    }
}
