/*
 * Finds the device's location through the fused location provider and can also geocode a typed
 * address, announcing either result on the event bus. init(BaseActivity) must run first: it
 * fetches dialog helpers from the activity's graph, checks that Google Play services are
 * available, and builds the location client. init() connects that client. Once connected, the last
 * known location is used if there is one; otherwise updates are requested and the first fix
 * disconnects the client. Results are posted as a sticky Location and as a LocationUpdatedEvent.
 * Connection problems are resolved through the activity or shown in the dialog holder.
 */
package au.com.mivonix.util;

import android.app.Dialog;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.LocationUpdatedEvent;
import au.com.mivonix.ui.dialog.DialogHolderFragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LocationUtil implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Request code passed to startResolutionForResult and getErrorDialog, so the activity can
     * recognise the result when the resolution returns.
     */
    public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private BaseActivity mActivity;

    private GoogleApiClient mLocationClient;
    private LocationRequest mLocationRequest;

    @Inject
    EventBus mBus;

    @Inject
    RequestQueue mRequestQueue;


    DialogHolderFragment mDialogHolder;
    FragmentManager mFragmentManager;


    public LocationUtil() {
        NoQApp.getApplicationGraph().inject(this);
    }


    public void init(BaseActivity activity) {
        ObjectGraph graph = activity.getActivityGraph();

        mActivity = activity;
        // The dialog holder must be fetched before checkGoogleServiceAvailable runs, because that
        // method stores the error dialog in it.
        mFragmentManager = graph.get(FragmentManager.class);
        mDialogHolder = graph.get(DialogHolderFragment.class);

        // When services are unavailable, the client and request are never built, so init() and
        // onDisconnected do nothing.
        if (!checkGoogleServiceAvailable())
            mDialogHolder.show(mFragmentManager, "GOOGLE_ERROR");
        else {
            // Updates come every 10000 ms at balanced accuracy and only after the device has moved
            // at least 10 metres.
            mLocationRequest = LocationRequest.create()
                    .setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setSmallestDisplacement(10);

            mLocationClient = new GoogleApiClient.Builder(mActivity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

    }

    /**
     * Safe to call in any order relative to services being unavailable, because the client is null
     * in that case.
     */
    public void init() {
        if (mLocationClient != null) mLocationClient.connect();
    }

    public void updateLocationFromAddress(String address) {
        String getURL = null;
        try {
            // " Australia" is appended to the address before URL encoding, so the geocoder
            // searches within that country.
            getURL = au.com.mivonix.base.Server.local("https://maps.googleapis.com/maps/api/geocode/json?sensor=true&address=")
                    + URLEncoder.encode(address + " Australia", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(getURL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the first result is used; any other status is ignored, and a
                            // missing field ends in the JSONException branch without posting
                            // anything.
                            if (response.get("status").equals("OK")) {
                                JSONObject locationJson = response.getJSONArray("results")
                                        .getJSONObject(0)
                                        .getJSONObject("geometry")
                                        .getJSONObject("location");
                                Location location = new Location("");
                                location.setLatitude(locationJson.getDouble("lat"));
                                location.setLongitude(locationJson.getDouble("lng"));

                                // The sticky copy goes to the default bus, while the
                                // LocationUpdatedEvent goes to the injected bus.
                                EventBus.getDefault().postSticky(location);
                                Location ebLocation = EventBus.getDefault().getStickyEvent(Location.class);
                                Timber.d("Location event updated : " + (ebLocation == location));
                                mBus.post(new LocationUpdatedEvent(location));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures reach subscribers as an ErrorEvent.
                mBus.post(new ErrorEvent(error));
            }
        });

        mRequestQueue.add(request);
    }


    private boolean checkGoogleServiceAvailable() {
        boolean available = false;
        // When services are missing, the error dialog is prepared here but shown by init, and only
        // if getErrorDialog returned one.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
        if (resultCode == ConnectionResult.SUCCESS) {
            Timber.i(mActivity.getResources().getString(R.string.google_play_services_available));
            available = true;
        } else {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, mActivity, 0);
            if (errorDialog != null)
                mDialogHolder.setDialog(errorDialog);
        }
        return available;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.d("LocationClient connection failed");
        if (connectionResult.hasResolution()) {
            try {
                // Hands the failure to Google Play services, which starts a resolution screen from
                // the activity; the outcome returns with CONNECTION_FAILURE_RESOLUTION_REQUEST.
                connectionResult.startResolutionForResult(mActivity, CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            showErrorDialog(connectionResult.getErrorCode());
        }
    }

    /**
     * Nothing is shown when no error dialog exists for the code.
     */
    private void showErrorDialog(int errorCode) {
        Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, mActivity, CONNECTION_FAILURE_RESOLUTION_REQUEST);
        if (errorDialog != null) {
            mDialogHolder.setDialog(errorDialog);
            mDialogHolder.show(mFragmentManager, "dialog_holder");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Timber.i("Got location result");
        // The sticky post keeps the latest Location available to subscribers that register later.
        // Disconnecting after the first fix means only one update is ever handled per connect.
        mBus.postSticky(location);
        mBus.post(new LocationUpdatedEvent(location));
        mLocationClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Timber.d("Location client connected");
        // A cached location avoids waiting for a fix. In that case the client is not disconnected
        // here, and no updates are requested.
        if (LocationServices.FusedLocationApi.getLastLocation(mLocationClient) != null) {
            Timber.i("Using available location");
            mBus.postSticky(LocationServices.FusedLocationApi.getLastLocation(mLocationClient));
            mBus.post(new LocationUpdatedEvent(LocationServices.FusedLocationApi.getLastLocation(mLocationClient)));
        } else {
            Timber.i("No known location found. Getting updates");
            LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("GoogleApiClient connection has been suspend");
    }

    /**
     * removeLocationUpdates requires a connected client, so it is skipped otherwise, while
     * disconnect runs in either case.
     */
    public void onDisconnected() {
        if (mLocationClient == null) return;
        // Updates are removed while the client is still connected; the API refuses them otherwise.
        if (mLocationClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, this);
        mLocationClient.disconnect();
    }
}
