package au.com.mivonix;

import android.app.Application;

import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.module.application.ApplicationModule;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: builds the application graph every activity graph extends, keeps the
 * incomplete order of each store and the store the user is ordering from.
 */
public class NoQApp extends Application {
    /**
     * Set in onCreate: null until then, and replaced each time an application instance is created.
     */
    private static ObjectGraph sApplicationGraph;

    /**
     * Keyed by store id, in insertion order. Saving again for a store keeps its place, so
     * getOrders lists stores by their first save.
     */
    private final Map<Integer, AppOrder> mOrders = new LinkedHashMap<>();
    private AppStore mCurrentStore;

    @Override public void onCreate() {
        super.onCreate();
        sApplicationGraph = ObjectGraph.create(new ApplicationModule(this));
        // The graph is built first, so services started here can read it.
        sApplicationGraph.get(ServicesManager.class).onAppStart(this);
    }

    public static ObjectGraph getApplicationGraph() {
        return sApplicationGraph;
    }

    /**
     * One incomplete order per store; saving again for the same store replaces it.
     */
    public void saveOrder(int storeId, AppOrder order) {
        mOrders.put(storeId, order);
    }

    public AppOrder getOrder(int storeId) {
        return mOrders.get(storeId);
    }

    public void removeOrder(int storeId) {
        mOrders.remove(storeId);
    }

    public List<AppOrder> getOrders() {
        // A copy: changing the returned list does not touch the saved orders.
        return new ArrayList<>(mOrders.values());
    }

    public AppStore getCurrentStore() {
        return mCurrentStore;
    }

    public void setCurrentStore(AppStore store) {
        mCurrentStore = store;
    }
}
