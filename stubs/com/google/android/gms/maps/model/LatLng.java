// Stand-in for Google Maps' LatLng (the map renderer is not available here).
package com.google.android.gms.maps.model;

/** A point in degrees. */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Kept as given here, while the real class clamps latitude to ±90 and wraps longitude into
        // ±180.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
