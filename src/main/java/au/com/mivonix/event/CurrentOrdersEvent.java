/*
 * Immutable event holding an order array; the array reference is shared, not copied.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppOrder;

public class CurrentOrdersEvent {

    public final AppOrder[] orders;

    public CurrentOrdersEvent(AppOrder[] orders) {
        this.orders = orders;
    }
}
