/*
 * Event carrying an order list; the reference is final, but the list stays mutable and shared.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppOrder;

import java.util.ArrayList;

public class FavouritesRemovedEvent {

    public final ArrayList<AppOrder> favourites;

    public FavouritesRemovedEvent(ArrayList<AppOrder> favourites) {
        this.favourites = favourites;
    }
}
