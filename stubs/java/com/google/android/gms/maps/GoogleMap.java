// Stand-in for Google Maps' GoogleMap: keeps its markers and camera and shows them as plain text,
// one row per marker with its icon and title. A tap on a titled marker's row stands for a tap on
// its info window and goes to the OnInfoWindowClickListener.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public class GoogleMap {
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }

    final ScrollView view;
    private final LinearLayout rows;
    private final TextView cameraText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;

    GoogleMap(Context context) {
        view = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        view.addView(rows);
        cameraText = new TextView(context);
        rows.addView(cameraText);
        showCamera();
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        TextView row = new TextView(view.getContext());
        LatLng p = marker.getPosition();
        row.setText(marker.getTitle() != null ? marker.getTitle() : String.format(Locale.US, "%.4f, %.4f", p.latitude, p.longitude));
        row.setCompoundDrawablesWithIntrinsicBounds(marker.getIconResource(), 0, 0, 0);
        row.setPadding(8, 8, 8, 8);
        if (marker.getTitle() != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
        }
        rows.addView(row);
        return marker;
    }

    /** Removes every marker. */
    public void clear() { rows.removeViews(1, rows.getChildCount() - 1); }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        showCamera();
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override public void run() {
                if (cameraChangeListener != null) cameraChangeListener.onCameraChange(moved);
            }
        });
    }

    /**
     * Moves at once, unlike Google Maps, which animates the camera over time.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }

    /** The map is loaded once its view has a size. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            handler.post(new Runnable() { @Override public void run() { callback.onMapLoaded(); } });
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l == 0 || b - t == 0) return;
                view.removeOnLayoutChangeListener(this);
                callback.onMapLoaded();
            }
        });
    }

    private void showCamera() {
        cameraText.setText(String.format(Locale.US, "Map centre %.4f, %.4f, zoom %.1f",
                camera.target.latitude, camera.target.longitude, camera.zoom));
    }
}
