/*
 * Shows a satellite map locked to a fixed rectangle of coordinates. Two seconds after the map is
 * ready, it projects one fixed coordinate to screen pixels and paints a red dot there on a bitmap
 * placed in an overlay image view. onCreate must run first, because it stores the display size in
 * width and height, and onMapReady later uses those for both the camera fit and the bitmap size.
 * onMapReady runs once getMapAsync has a map ready. A location change is logged and shown as a
 * toast, and the other LocationListener callbacks do nothing.
 */
package com.peldavex.ruralhill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

public class DemoActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener {
    private static final String TAG = "PolyActivity";
    private ImageView ivOverlay;
    private ImageView ivMap;

    /**
     * Screen size in pixels, read in onCreate; width alone sizes both sides of the camera fit,
     * which gives a square.
     */
    int height;
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_layout);

        ivOverlay = findViewById(R.id.ivOverlay);
        ivMap = findViewById(R.id.ivMap);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        // Both limits use the screen width, so the image is capped to a square as wide as the
        // screen.
        ivMap.setMaxHeight(width);
        ivMap.setMaxWidth(width);

        Log.w(TAG, "onCreate: height - "+height );
        Log.w(TAG, "onCreate: width - "+width);

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The fragment with id map comes from the layout; onMapReady is delivered to this activity
        // once the map is available.
        mapFragment.getMapAsync(this);
    }



    @Override
    public void onMapReady(GoogleMap map) {
        // Southwest corner first, then northeast; the camera target is kept inside this rectangle.
        LatLngBounds bounds = new LatLngBounds(new LatLng(35.386809, -80.949455), new LatLng(35.388411, -80.947541));
        map.setLatLngBoundsForCameraTarget(bounds);
        // Fits the bounds into a width-by-width pixel square with 1 pixel of padding; passing the
        // size explicitly lets this work before the map view is laid out.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, width, 1));
        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // With gestures off the camera stays where it was put, so the later projection matches
        // what is shown.
        map.getUiSettings().setAllGesturesEnabled(false);

        // The 2000 ms delay gives the camera move time to take effect before screen positions are
        // read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MarkerOptions marker = new MarkerOptions();
                        // The marker sits on the southwest corner of the bounds.
                        marker.position(new LatLng(35.386809, -80.949455));
                        map.addMarker(marker);

                        // The two points differ only by 0.000008 degrees of latitude; both are
                        // logged so their pixel difference can be compared.
                        Point position = map.getProjection().toScreenLocation(new LatLng(35.387147, -80.948033));

                        Point position2 = map.getProjection().toScreenLocation(new LatLng(35.387139, -80.948033));

                        Log.e(TAG, "onMapReady: X-position "+position.x);
                        Log.e(TAG, "onMapReady: Y-position "+position.y);
                        Log.e(TAG, "onMapReady: position "+position);
                        Log.e(TAG, "onMapReady: position2 "+position2);

                        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
                        // A new ARGB_8888 bitmap starts with every pixel transparent, so only the
                        // drawn circle covers the map.
                        Bitmap bitmap = Bitmap.createBitmap(width, height, conf); // this creates a MUTABLE bitmap
                        Canvas canvas = new Canvas(bitmap);

                        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        circlePaint.setColor(Color.RED);
                        // Radius 10 px, centred 24 px below the projected point; for example, a
                        // projection of (300, 500) gives a circle centred at (300, 524).
                        canvas.drawCircle((position.x), (position.y) + 24, 10, circlePaint);
                        ivOverlay.setImageBitmap(bitmap);
                    }
                });
            }
        }, 2000);

    }


    @Override
    public void onLocationChanged(Location location) {
        // Logs latitude and longitude, then toasts the latitude alone.
        Log.e(TAG, "onLocationChanged: "+location.getLatitude() );
        Log.e(TAG, "onLocationChanged: "+location.getLongitude() );

        Toast.makeText(this, ""+location.getLatitude(), Toast.LENGTH_SHORT).show();






    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
