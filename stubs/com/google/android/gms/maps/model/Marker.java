// Stand-in for Google Maps' Marker (the map renderer is not available here).
package com.google.android.gms.maps.model;

/** A marker added to the map. Nothing is drawn. */
public final class Marker {
}
