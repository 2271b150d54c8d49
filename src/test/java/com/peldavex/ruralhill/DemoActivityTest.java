/*
 * Builds the map demo screen, captures its GoogleMap through the fragment's async callback, and
 * checks two things in order. First, the camera's projection must put the two plan corners at
 * opposite corners of a square as wide as the screen. Then, after two seconds of main-looper time,
 * the overlay bitmap must hold a red pixel below a third coordinate's projected point and a
 * transparent pixel further down. The projection read before the wait is reused for the dot, so
 * the check relies on the camera not moving.
 */
package com.peldavex.ruralhill;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** Job 19: the map demo locks its camera on the plan and draws the red dot on the overlay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoActivityTest extends AppTestCase {

    @Test
    public void cameraOnThePlanAndDotAtTheProjectedPoint() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // A one-element array lets the lambda store the map, since a local captured by a lambda
        // must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) demo.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        // Running queued main-thread work delivers the getMapAsync callback; without it map[0]
        // would still be null on the next lines.
        ShadowLooper.idleMainLooper();
        // The plan's corners fill a square as wide as the screen, inside 1 px of padding.
        int w = demo.getResources().getDisplayMetrics().widthPixels;
        Projection p = map[0].getProjection();
        // Screen y grows downward, so the south-west corner (lower latitude, more westerly
        // longitude) lands at x 1, y w-1, and the north-east corner lands at w-1, 1.
        assertEquals(new Point(1, w - 1), p.toScreenLocation(new LatLng(35.386809, -80.949455)));
        assertEquals(new Point(w - 1, 1), p.toScreenLocation(new LatLng(35.388411, -80.947541)));

        // Advances the main looper two seconds so that timed work on the overlay has run before
        // its bitmap is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ImageView overlay = demo.findViewById(R.id.ivOverlay);
        Bitmap bitmap = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        Point dot = p.toScreenLocation(new LatLng(35.387147, -80.948033));
        // The pixel 24 px below the projected point must be opaque red, and 12 px lower still (36
        // px below) the pixel must be 0, fully transparent, so the red does not reach that far.
        assertEquals(Color.RED, bitmap.getPixel(dot.x, dot.y + 24));
        assertEquals(0, bitmap.getPixel(dot.x, dot.y + 24 + 12));
    }
}
