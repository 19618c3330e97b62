/*
 * Immutable event holding one order reference, fixed at construction.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppOrder;

public class AddFavouriteOrderEvent {

    public final AppOrder order;

    public AddFavouriteOrderEvent(AppOrder mOrder) {
        order = mOrder;
    }

}
