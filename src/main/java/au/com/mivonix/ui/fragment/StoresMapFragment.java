package au.com.mivonix.ui.fragment;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewTreeObserver;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseFragment;
import au.com.mivonix.event.MoveToStoreEvent;
import au.com.mivonix.event.StoreClickedEvent;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.model.AppStoreResult;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

/** Fragment showing a map for stores. */
public class StoresMapFragment extends BaseFragment implements GoogleMap.OnInfoWindowClickListener {

    /**
     * Stays null until the first AppStoreResult arrives, which onInfoWindowClick depends on.
     */
    private AppStore[] mStores;
    @Inject FragmentManager mFragmentManager;
    @Inject EventBus mBus;
    private GoogleMap mMap;
    private View mapView;
    private LatLngBounds.Builder mBoundsBuilder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_map;
    }

    @Override
    public String getTabTitle() {
        return "Map";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout's map fragment lands in the activity's FragmentManager (support-v4 19.1).
        // The view is kept so the camera can wait for its layout.
        mapView = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map)).getView();
        mMap = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
    }


    public void onEvent(AppStoreResult response) {
        // Called when a new message is posted to the bus
        Timber.d("Got AppStoreResult");
        mStores = response.getStores();
        showStores();
    }

    /**
     * The user's position, when known, is part of the bounds along with the stores.
     */
    private void showStores() {
        Location location = mBus.getStickyEvent(Location.class);
        mMap.clear();
        mBoundsBuilder = new LatLngBounds.Builder();
        if (location != null) {
            LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.addMarker(new MarkerOptions().position(myLatLng));
            mBoundsBuilder.include(myLatLng);
        }

        for (AppStore store : mStores) {
            LatLng storeLatLng = new LatLng(store.getLatitude(), store.getLongitude());
            mBoundsBuilder.include(storeLatLng);
            mMap.addMarker(new MarkerOptions().position(storeLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker))
                    .title(store.getName()));
        }
        setCamera();
    }

    /**
     * The bounds camera update needs the map view's size, so the move waits for the next global
     * layout, which is asked for here in case the view is laid out already.
     */
    private void setCamera() {
        if(mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // Ensure you call it only once :
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener is removed before moving the camera so it runs only once.
                        // API levels below 16 only have the older removal method.
                        mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // The map may not be laid out yet; retry once it has loaded
                    try {
                        moveCamera();
                    } catch(IllegalStateException ex) {
                        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                Timber.d("move map camera OnMapLoadedCallback");
                                moveCamera();
                            }
                        });
                    }
                }
            });
            mapView.requestLayout();
        }
    }

    /**
     * The 100 is padding around the bounds. When the camera changes once, the same bounds are
     * applied again and that listener then removes itself.
     */
    void moveCamera() {
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBoundsBuilder.build(), 100));

        mMap.setOnInfoWindowClickListener(StoresMapFragment.this);
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBoundsBuilder.build(), 100));
                mMap.setOnCameraChangeListener(null);
            }
        });
    }

    public void onEvent(MoveToStoreEvent event) {
        moveToStore(event.store);
    }

    private void moveToStore(AppStore store) {
        mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(store.getLatitude(), store.getLongitude())));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        String storeName = marker.getTitle();
        // Stores are matched by name, so every store sharing the marker's title gets a click event
        // posted.
        for (AppStore store : mStores) {
            if (store.getName().equals(storeName)) {
                mBus.post(new StoreClickedEvent(store, StoreClickedEvent.STORES_MAP));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBus.registerSticky(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The layout's map fragment goes with this page's view, else a new view of the page would
        // inflate it again as a duplicate id.
        if (isRemoving() || isDetached()) {
            getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.map)).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    protected CharSequence getActionBarTitle() {
        return getResources().getString(R.string.title_stores_list);
    }
}
