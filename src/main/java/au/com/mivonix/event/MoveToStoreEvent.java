/*
 * Immutable event holding one store reference, fixed at construction.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppStore;

public class MoveToStoreEvent {

    public final AppStore store;

    public MoveToStoreEvent(AppStore store) {
        this.store = store;
    }

}
