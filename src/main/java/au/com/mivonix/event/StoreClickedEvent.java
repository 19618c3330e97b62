/*
 * Immutable event pairing a store with an int source; the two constants mark list or map origin,
 * though any int is accepted.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppStore;

public class StoreClickedEvent {

    public static final int STORES_LIST = 333;
    public static final int STORES_MAP = 334;

    public final AppStore store;
    public final int source;

    public StoreClickedEvent(AppStore store, int eventSource) {
        this.store = store;
        this.source = eventSource;
    }

}
