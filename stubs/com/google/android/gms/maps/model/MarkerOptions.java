// Stand-in for Google Maps' MarkerOptions (the map renderer is not available here).
package com.google.android.gms.maps.model;

/** Options for a marker; only its position is kept. */
public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
