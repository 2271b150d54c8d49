// Stand-in for Google Maps' Projection (the map renderer is not available here).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * A snapshot of the camera when it was taken: the visible rectangle maps linearly onto the
 * view, inside the padding (x grows west to east, y grows north to south).
 */
public final class Projection {

    private final double north;
    private final double west;
    private final double latSpan;
    private final double lngSpan;
    private final int width;
    private final int height;
    private final int padding;

    Projection(double north, double west, double latSpan, double lngSpan, int width, int height,
            int padding) {
        this.north = north;
        this.west = west;
        this.latSpan = latSpan;
        this.lngSpan = lngSpan;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /**
     * Linear in latitude here, while the real map uses a Mercator projection, so y differs away
     * from the centre.
     */
    public Point toScreenLocation(LatLng location) {
        double fx = lngSpan > 0 ? (location.longitude - west) / lngSpan : 0.5;
        double fy = latSpan > 0 ? (north - location.latitude) / latSpan : 0.5;
        // Padding larger than half the view leaves a zero-sized middle at the view's centre.
        int padX = Math.min(padding, width / 2);
        int padY = Math.min(padding, height / 2);
        return new Point((int) Math.round(padX + fx * (width - 2 * padX)),
                (int) Math.round(padY + fy * (height - 2 * padY)));
    }
}
