// Stand-in for Google Maps' LatLngBounds (the map renderer is not available here).
package com.google.android.gms.maps.model;

/** A rectangle given by its south-west and north-east corners. */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // No check here, while the real constructor throws if the north-east latitude is below the
        // south-west one.
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
