// Stand-in for Google Play services' LocationRequest: how often and after how much movement
// updates are wanted.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private long interval = 3600000;
    private float smallestDisplacement;

    public static LocationRequest create() { return new LocationRequest(); }

    /**
     * No check for negative values here; the real setter throws on them.
     */
    public LocationRequest setInterval(long millis) { interval = millis; return this; }
    /** Updates come from every provider here, whatever the priority. */
    public LocationRequest setPriority(int priority) { return this; }
    public LocationRequest setSmallestDisplacement(float metres) { smallestDisplacement = metres; return this; }
    public long getInterval() { return interval; }
    public float getSmallestDisplacement() { return smallestDisplacement; }
}
