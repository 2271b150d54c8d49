// Stand-in for Google Maps' CameraUpdate (the map renderer is not available here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: either "show these bounds in a view of this size" or "look at this position". */
public final class CameraUpdate {

    final LatLngBounds bounds;
    final int width;
    final int height;
    final int padding;
    final CameraPosition position;

    CameraUpdate(LatLngBounds bounds, int width, int height, int padding, CameraPosition position) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.position = position;
    }
}
