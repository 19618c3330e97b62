/*
 * Immutable event carrying one Android Location reference fixed at construction.
 */
package au.com.mivonix.event;

import android.location.Location;

public class LocationUpdatedEvent {

    public final Location location;

    public LocationUpdatedEvent(Location location) {
        this.location = location;
    }
}
