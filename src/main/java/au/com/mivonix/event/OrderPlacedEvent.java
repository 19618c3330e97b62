package au.com.mivonix.event;

import au.com.mivonix.model.AppOrder;

/** Event posted when a new order has successfully been placed. */
public class OrderPlacedEvent {

    /**
     * Holds the placed order by reference, not a copy.
     */
    public final AppOrder order;

    public OrderPlacedEvent(AppOrder order) {
        this.order = order;
    }
}
