// Stand-in for Google Play services' FusedLocationProviderApi: hands on the device LocationManager's
// newest last known location from any provider, and its updates from every active provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager lm = manager(client);
        Location best = null;
        for (String provider : lm.getAllProviders()) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    /**
     * Like getLastLocation, this skips Play services' connected check, which throws
     * IllegalStateException for a client that is not connected yet.
     */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener platform = new android.location.LocationListener() {
            @Override public void onLocationChanged(Location location) {
                if (client.locationUpdates.get(listener) == this) listener.onLocationChanged(location);
            }
            @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
            @Override public void onProviderEnabled(String provider) {}
            @Override public void onProviderDisabled(String provider) {}
        };
        client.locationUpdates.put(listener, platform);
        LocationManager lm = manager(client);
        for (String provider : lm.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            lm.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), platform, Looper.getMainLooper());
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platform = client.locationUpdates.remove(listener);
        if (platform != null) manager(client).removeUpdates(platform);
    }
}
