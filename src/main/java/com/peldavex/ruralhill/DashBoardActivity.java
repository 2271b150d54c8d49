/*
 * Runs the game's dashboard screen: a fixed satellite map of one small area with the player's
 * position drawn on an overlay, a running game clock, twelve quiz panels, and buttons that lead to
 * the QR scanners and the crossword. Progress lives in static flags on HomeActivity and values on
 * Constant. onResume reads them to show or hide the panels and to pick which scan button is
 * offered, while onStop and onBackPressed write a stage row through DatabaseHandler. Two location
 * sources feed lat and lang: the LocationManager GPS listener and the map's own listener. The
 * delayed task in onMapReady turns those values into a marker. The clock runnable started in
 * onCreate and the GPS updates are stopped in onDestroy, and the time broadcast receiver is
 * registered in onResume and removed in onPause.
 */
package com.peldavex.ruralhill;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.peldavex.ruralhill.UserUpdate.GamePosition;

import java.util.ArrayList;

public class DashBoardActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener {

    protected LocationManager locationManager;
    /**
     * Latest latitude and longitude, written by onLocationChanged and by the map's location
     * listener and read by the marker task; both stay 0.0 until a first fix arrives.
     */
    double lat;
    double lang;
    FrameLayout fm_map;
    LinearLayout ly_quiz1, ly_quiz2,ly_quiz3,ly_quiz4,ly_quiz5,ly_quiz6,ly_quiz7,
            ly_quiz8,ly_quiz9,ly_quiz10,ly_quiz11,ly_quiz12;
    protected LocationListener locationListener;
    RecyclerView rcy_dashboard;
    private ImageView ivMap, ivOverlay, ivClueMap, img_cross_dash;
    private GoogleMap mMap;
    /**
     * Screen size in pixels, read in onCreate; only width is used, as both sides of the map image
     * limit and of the camera fit in onMapReady.
     */
    int width, height;
    TextView txt_timer;
    /**
     * Base of the clock; each timer pass resets it, and onStop and onBackPressed store it as the
     * stage's start value.
     */
    private long startTime = 0L;
    private Handler customHandler = new Handler();
    long timeInMilliseconds = 0L;
    /**
     * Added to the elapsed time on every pass; it stays 0 in this class, so the shown time is the
     * elapsed part plus Constant.minute.
     */
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    String userToken;
    private Button btnShowCrossword;
    private Button btn_scan_end;

    String scanQrMarkup = "<u>Scan the QR code<u>";

    TextView txt_scanqr;
    private Button btn_scan_qestion;
    ArrayList<GamePosition> arrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Read once here; the token tags each stage row that onStop and onBackPressed insert.
        userToken = SharedPrefManager.getInstance(this).getToken();

        txt_scanqr = findViewById(R.id.txt_scanqr);

        btn_scan_qestion = findViewById(R.id.btn_scan_qestion);
        txt_timer = findViewById(R.id.txt_timer);
        btn_scan_end = findViewById(R.id.btn_scan_end);
        ivClueMap = findViewById(R.id.ivClueMap);
        img_cross_dash = findViewById(R.id.img_cross_dash);

        btn_scan_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the clock text into Constant.finalTime before leaving, so the next screen
                // can read it there; the extra play with value end goes to QrScannerActivity.
                Constant.finalTime = txt_timer.getText().toString();

                Intent intent = new Intent(DashBoardActivity.this, QrScannerActivity.class);
                intent.putExtra("play", "end");
                startActivity(intent);
            }
        });

        img_cross_dash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertPopUp();
            }
        });
        ly_quiz3 = findViewById(R.id.ly_quiz3);
        ly_quiz2 = findViewById(R.id.ly_quiz2);
        ly_quiz12 = findViewById(R.id.ly_quiz12);
        ly_quiz7 = findViewById(R.id.ly_quiz7);
        ly_quiz8 = findViewById(R.id.ly_quiz8);
        ly_quiz9 = findViewById(R.id.ly_quiz9);
        ly_quiz10 = findViewById(R.id.ly_quiz10);
        ly_quiz11 = findViewById(R.id.ly_quiz11);
        ly_quiz1 = findViewById(R.id.ly_quiz1);
        ly_quiz4 = findViewById(R.id.ly_quiz4);
        ly_quiz5 = findViewById(R.id.ly_quiz5);
        ly_quiz6 = findViewById(R.id.ly_quiz6);
        btnShowCrossword = findViewById(R.id.btnShowCrossword);

        // The first pass runs at once; the runnable then keeps reposting itself, see
        // updateTimerThread.
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);

        ivOverlay = findViewById(R.id.ivOverlay);
        ivMap = findViewById(R.id.ivMap);

        Display display = getWindowManager().getDefaultDisplay();
        // Read the screen size into a Point object
        Point size = new Point();
        display.getSize(size);
        // Store dimension details in named integer variables
        width = size.x;
        height = size.y;

        // Both maxima use width, so the map image is held to at most a square as wide as the
        // screen.
        ivMap.setMaxHeight(width);
        ivMap.setMaxWidth(width);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // onMapReady is called later, once the map has loaded; width is already set by then.
        mapFragment.getMapAsync(this);

        btn_scan_qestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.finalTime = txt_timer.getText().toString();

                Intent i = new Intent(DashBoardActivity.this, QrScanner2Activity.class);
                startActivity(i);

            }
        });
        btnShowCrossword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashBoardActivity.this,CrosswordActivity.class));
            }
        });

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        // Without either location permission the method stops here, so no GPS updates are
        // requested and lat and lang can change only through the map listener set in onMapReady.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Zero interval and zero distance ask for every GPS fix; onLocationChanged keeps each one
        // as the position used on the map, as the map's own listener does.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);


    }

    @Override
    public void onMapReady(final GoogleMap map) {

        // The camera target is held inside this fixed rectangle. newLatLngBounds is given width by
        // width pixels with 1 pixel padding, so it can fit the rectangle before the map view has
        // been laid out.
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(35.386809, -80.949455), new LatLng(35.388411, -80.947541));
        map.setLatLngBoundsForCameraTarget(bounds);
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, width, 1));
        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // With every gesture off, the player can't pan, zoom or rotate away from the view set
        // here.
        map.getUiSettings().setAllGesturesEnabled(false);

        if (map != null) {
            // Keeps lat and lang current from the map's own location reports, alongside the GPS
            // listener started in onCreate.
            map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {

                    lat = location.getLatitude();
                    lang = location.getLongitude();
                }
            });


        }
        // Runs once after 2000 ms and draws whatever lat and lang hold then, which is 0,0 if no
        // fix has come yet. It is not repeated, so later moves do not move the marker or the red
        // dot.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /*
                * Mark the user location
                * */

                DashBoardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(lat, lang));

                        map.addMarker(markerOptions);
                        // Converts the location to pixel coordinates of the map view at the
                        // current camera, the one set by moveCamera above, before the animation
                        // below changes it.
                        Point markerLocation = map.getProjection().toScreenLocation(new LatLng(lat, lang));


                        // A new 1600 by 500 bitmap on each run. The red circle of radius 20 is
                        // centred 200 px left of and 10 px above the marker's screen point, so a
                        // point at (600, 300) gives a centre of (400, 290); anything outside the
                        // bitmap is clipped.
                        Bitmap bitmap = Bitmap.createBitmap(1600, 500, Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                        paint.setColor(Color.RED);
                        canvas.drawCircle(markerLocation.x - 200, markerLocation.y - 10, 20, paint);
                        ivOverlay.setImageBitmap(bitmap);

                        // Move the camera to a fixed view of the area
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(35.387700, -80.948505)).zoom(18).bearing(-90).build();
                        // The animated target is a fixed point, not lat and lang; bearing -90
                        // turns the map so that west points to the top of the view.
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                });

            }
        }, 2000);
    }


    /**
     * Builds the clock text from the elapsed time plus Constant.minute and mirrors its parts into
     * Constant.hour, mins and sec. When Constant.timeInMillisetimer is non-zero, it is taken as
     * the start instant on the uptimeMillis scale. Otherwise startTime becomes the current uptime,
     * which makes the elapsed part about 0.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            if (Constant.timeInMillisetimer != 0) {
                startTime = Constant.timeInMillisetimer;
            } else {
                startTime = SystemClock.uptimeMillis();

            }

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;


            // For example, updatedTime of 3,725,000 ms gives secs 3725, then mins 62 and secs 5;
            // with Constant.minute at 0 that is hour 1 and mins 2, shown as 01 : 02 : 05.
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;

            /* Add the stored minutes */
            mins = mins + Constant.minute;
            // Stored minutes are added before the hour split, so Constant.minute of 75 plus 10
            // elapsed minutes gives 85, shown as 01 : 25 for hours and minutes.
            int hour = mins / 60;
            mins = mins % 60;
            txt_timer.setText("" + String.format("%02d", hour) + " : " + String.format("%02d", mins)
                    + " : " + String.format("%02d", secs));
            Constant.hour = hour;
            Constant.mins = mins;
            Constant.sec = secs;


            // Reposts itself with no delay, so the label is rewritten on every pass of the main
            // looper, until onDestroy removes the callback.
            customHandler.postDelayed(this, 0);

        }

    };

    /**
     * Called for each GPS fix requested in onCreate; it only stores the coordinates that the
     * marker task later reads.
     */
    @Override
    public void onLocationChanged(Location location) {
        lat = location.getLatitude();
        lang = location.getLongitude();
    }

    /**
     * The remaining LocationListener callbacks have no effect on this screen.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; while the screen is in front, each broadcast on
        // BroadcastService.str_receiver sets the clock label.
        registerReceiver(broadcastReceiver, new IntentFilter(BroadcastService.str_receiver));

        // A true result flag hides that quiz's panel with INVISIBLE, which keeps its space in the
        // layout, and false shows it again. Panels 1 to 12 follow the same rule, so coming back
        // from another screen re-applies the current progress.
        if (HomeActivity.result1){
            ly_quiz1.setVisibility(View.INVISIBLE);
            }
            else{
            ly_quiz1.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result2){
            ly_quiz2.setVisibility(View.INVISIBLE);
        }else{
            ly_quiz2.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result3){
            ly_quiz3.setVisibility(View.INVISIBLE);
        }else{
            ly_quiz3.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result4){
            ly_quiz4.setVisibility(View.INVISIBLE);
        }else{
            ly_quiz4.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result5){
            ly_quiz5.setVisibility(View.INVISIBLE);
        }else{
            ly_quiz5.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result6){
            ly_quiz6.setVisibility(View.INVISIBLE);
        }else{
            ly_quiz6.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result7){
            ly_quiz7.setVisibility(View.INVISIBLE);
        }else {
            ly_quiz7.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result8){
            ly_quiz8.setVisibility(View.INVISIBLE);
        }else {
            ly_quiz8.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result9){
            ly_quiz9.setVisibility(View.INVISIBLE);
        }else {
            ly_quiz9.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result10){
            ly_quiz10.setVisibility(View.INVISIBLE);
        }else {
            ly_quiz10.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result11){
            ly_quiz11.setVisibility(View.INVISIBLE);
        }else {
            ly_quiz11.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.result12){
            ly_quiz12.setVisibility(View.INVISIBLE);
        }else {
            ly_quiz12.setVisibility(View.VISIBLE);
        }

        // The clue map image is shown only while HomeActivity.clueMap is true and hidden, with its
        // space kept, otherwise.
        if (HomeActivity.clueMap) {
            ivClueMap.setVisibility(View.VISIBLE);

        } else {
            ivClueMap.setVisibility(View.INVISIBLE);

        }
        // Only switches the map image to the colour plan; nothing here switches it back while the
        // activity lives.
        if (HomeActivity.colorMap)
        {
            ivMap.setImageDrawable(getResources().getDrawable(R.drawable.maze_plan_color));
        }

        // The two scan buttons are changed only when the first eleven open flags are all true;
        // otherwise they keep whatever visibility they had.
        if (HomeActivity.open1 && HomeActivity.open2 && HomeActivity.open3 && HomeActivity.open4 && HomeActivity.open5 &&
                HomeActivity.open6 && HomeActivity.open7 && HomeActivity.open8 && HomeActivity.open9 && HomeActivity.open10 &&
                HomeActivity.open11)
        {
            if(HomeActivity.open12)
            {
                // Hides panel 12 once everything is open.
                ly_quiz12.setVisibility(View.INVISIBLE);
                btn_scan_qestion.setVisibility(View.GONE);
                btn_scan_end.setVisibility(View.VISIBLE);

            }else {
                // With eleven of twelve open, the question scan stays and the end scan is removed
                // with GONE, so it takes no space.
                btn_scan_qestion.setVisibility(View.VISIBLE);
                btn_scan_end.setVisibility(View.GONE);
            }
        }
            }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the register in onResume; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Writes the broadcast's time extra straight into the clock label; the timer runnable rewrites
     * the label on its next pass.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String currentTime = intent.getStringExtra("time");
            txt_timer.setText(currentTime);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here, so the framework's default back handling does
        // not run from this key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and the GPS updates that onCreate started end with the screen.
        customHandler.removeCallbacks(updateTimerThread);
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        /*
           Save Data Onstop().
           --------------------
        */
        DatabaseHandler db = new DatabaseHandler(DashBoardActivity.this);
        String str_seq = Constant.sb.toString();
        int time = Constant.minute;

        db.addStage(new PlayerStage(userToken, time + "", str_seq, startTime + ""));

        /* Panality time */
        SharedPrefManager.getInstance(DashBoardActivity.this).savePanalatyTime(Constant.paniltyTime);


    }

    /**
     * Shows a centred dialog with two choices. Cancel only dismisses it. Logout clears the game
     * state, then starts HomeActivity and closes this activity together with those below it in the
     * task.
     */
    public void alertPopUp() {
        View mview = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        final Dialog mBottomSheetDialog = new Dialog(DashBoardActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(mview);
        // Not cancelable, so touching outside the dialog or pressing back leaves it open; only the
        // two text buttons close it.
        mBottomSheetDialog.setCancelable(false);
        TextView txt_cancel=mBottomSheetDialog.findViewById(R.id.txt_cancel);
        TextView txt_logout=mBottomSheetDialog.findViewById(R.id.txt_logout);

        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        txt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets every quiz's qua, result and open flags, the maps, the range, the penalty
                // and the stage string, as a fresh app run starts.
                HomeActivity.qua1=true;
                HomeActivity.qua2=true;
                HomeActivity.qua3=true;
                HomeActivity.qua4=true;
                HomeActivity.qua5=true;
                HomeActivity.qua6=true;
                HomeActivity.qua7=true;
                HomeActivity.qua8=true;
                HomeActivity.qua9=true;
                HomeActivity.qua10=true;
                HomeActivity.qua11=true;
                HomeActivity.qua12=true;
                HomeActivity.result1=false;
                HomeActivity.result2=false;
                HomeActivity.result3=false;
                HomeActivity.result4=false;
                HomeActivity.result5=false;
                HomeActivity.result6=false;
                HomeActivity.result7=false;
                HomeActivity.result8=false;
                HomeActivity.result9=false;
                HomeActivity.result10=false;
                HomeActivity.result11=false;
                HomeActivity.result12=false;
                HomeActivity.open1=false;
                HomeActivity.open2=false;
                HomeActivity.open3=false;
                HomeActivity.open4=false;
                HomeActivity.open5=false;
                HomeActivity.open6=false;
                HomeActivity.open7=false;
                HomeActivity.open8=false;
                HomeActivity.open9=false;
                HomeActivity.open10=false;
                HomeActivity.open11=false;
                HomeActivity.open12=false;
                HomeActivity.openEnd=false;
                HomeActivity.range=0;
                HomeActivity.clueMap=false;
                HomeActivity.colorMap=false;

                // Deletes every stored stage row, so no saved progress is left when HomeActivity
                // starts.
                DatabaseHandler db = new DatabaseHandler(DashBoardActivity.this);
                db.removeAll();
                Constant.timeInMillisetimer = 0;
                Constant.minute = 0;
                Constant.panalityAdd=0;
                Constant.paniltyTime=0;
                Constant.sb=new StringBuilder();
                Constant.resetCrossWord();
                Intent intent = new Intent(DashBoardActivity.this,HomeActivity.class);
                    // The extra temp with value closse goes to HomeActivity.
                    intent.putExtra("temp","closse");
                    startActivity(intent);
                    // Closes this activity and those below it in the task, so going back from
                    // HomeActivity does not return to the old game screens.
                    finishAffinity();
            }
        });

        mBottomSheetDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Unlike logout, this resets only the qua and result flags and openEnd, keeping the open
        // flags, the maps and the Constant values. It then stores a stage row as onStop does and
        // returns to HomeActivity.
        HomeActivity.qua1=true;
        HomeActivity.qua2=true;
        HomeActivity.qua3=true;
        HomeActivity.qua4=true;
        HomeActivity.qua5=true;
        HomeActivity.qua6=true;
        HomeActivity.qua7=true;
        HomeActivity.qua8=true;
        HomeActivity.qua9=true;
        HomeActivity.qua10=true;
        HomeActivity.qua11=true;
        HomeActivity.qua12=true;
        HomeActivity.result1=false;
        HomeActivity.result2=false;
        HomeActivity.result3=false;
        HomeActivity.result4=false;
        HomeActivity.result5=false;
        HomeActivity.result6=false;
        HomeActivity.result7=false;
        HomeActivity.result8=false;
        HomeActivity.result9=false;
        HomeActivity.result10=false;
        HomeActivity.result11=false;
        HomeActivity.result12=false;
        HomeActivity.openEnd=false;

        DatabaseHandler db = new DatabaseHandler(DashBoardActivity.this);
        String str_seq = Constant.sb.toString();
        int time = Constant.minute;

        db.addStage(new PlayerStage(userToken, time + "", str_seq, startTime + ""));
        Intent intent = new Intent(DashBoardActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
