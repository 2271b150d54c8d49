// Stand-in for Google Maps' UiSettings (the map renderer is not available here).
package com.google.android.gms.maps;

/** Gesture settings. Nothing here reacts to gestures, so the flag is only kept. */
public final class UiSettings {

    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
