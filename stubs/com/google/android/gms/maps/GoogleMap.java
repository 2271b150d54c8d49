// Stand-in for Google Maps' GoogleMap (the map renderer is not available here).
// It keeps a camera (a visible rectangle in a view of known size) and projects points with it;
// nothing is drawn and no tiles are loaded. "My location" comes straight from LocationManager.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public static final int MAP_TYPE_SATELLITE = 2;

    private static final String TAG = "GoogleMap";
    /** Span shown before any camera is set: centred on 0,0. */
    private static final double DEFAULT_LAT_SPAN = 90;
    private static final double DEFAULT_LNG_SPAN = 180;

    private final SupportMapFragment fragment;
    private final UiSettings uiSettings = new UiSettings();

    private double centerLat;
    private double centerLng;
    private double latSpan = DEFAULT_LAT_SPAN;
    private double lngSpan = DEFAULT_LNG_SPAN;
    /** False until a camera update gives a view size; until then the fragment's view is used. */
    private boolean sized;
    private int width;
    private int height;
    private int padding;
    private LatLngBounds targetBounds;

    private LocationManager locationManager;
    private LocationListener locationListener;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    /** Keeps later camera targets inside bounds; null lifts the limit. */
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
        clampTarget();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            centerLat = (sw.latitude + ne.latitude) / 2;
            centerLng = (sw.longitude + ne.longitude) / 2;
            latSpan = ne.latitude - sw.latitude;
            lngSpan = ne.longitude - sw.longitude;
            width = update.width;
            height = update.height;
            padding = update.padding;
            sized = true;
        } else if (update.position != null) {
            // Only the target moves the centre here; zoom and bearing are dropped, while the real
            // map applies them.
            if (update.position.target != null) {
                centerLat = update.position.target.latitude;
                centerLng = update.position.target.longitude;
            }
        }
        clampTarget();
    }

    /** No animation here: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
        // Nothing is drawn, so the map type changes nothing.
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Forwards every GPS fix to the listener, if the app holds a location permission. A new
     * listener replaces the old one; null stops the updates.
     */
    public void setOnMyLocationChangeListener(final OnMyLocationChangeListener listener) {
        // GPS fixes are requested directly here, while the real map reports only while its
        // my-location layer is enabled.
        stopLocationUpdates();
        Context context = fragment.getContext();
        if (listener == null || context == null || !hasLocationPermission(context)) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onMyLocationChange(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                    locationListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "No GPS updates: " + e.getMessage());
            locationListener = null;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        // The options are ignored and the marker is empty here, while the real map draws it at the
        // given position.
        return new Marker();
    }

    public Projection getProjection() {
        int w = width;
        int h = height;
        int p = padding;
        if (!sized) {
            View view = fragment.getView();
            w = view != null ? view.getWidth() : 0;
            h = view != null ? view.getHeight() : 0;
            p = 0;
        }
        return new Projection(centerLat + latSpan / 2, centerLng - lngSpan / 2, latSpan, lngSpan,
                w, h, p);
    }

    /** Called by the fragment when it goes away. */
    void stopLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
    }

    private static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void clampTarget() {
        if (targetBounds == null) {
            return;
        }
        centerLat = Math.max(targetBounds.southwest.latitude,
                Math.min(targetBounds.northeast.latitude, centerLat));
        centerLng = Math.max(targetBounds.southwest.longitude,
                Math.min(targetBounds.northeast.longitude, centerLng));
    }

    public interface OnMyLocationChangeListener {

        void onMyLocationChange(Location location);
    }
}
