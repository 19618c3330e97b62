// Stand-in for Google Maps' Marker: a marker on the map, drawn as a row with its icon and title.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position");
        this.options = options;
    }

    public LatLng getPosition() { return options.getPosition(); }
    public String getTitle() { return options.getTitle(); }

    /** The drawable resource of the marker's icon, 0 for the default pin. */
    public int getIconResource() { return options.getIcon() == null ? 0 : options.getIcon().resourceId; }
}
