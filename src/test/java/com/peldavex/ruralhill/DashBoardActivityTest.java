/*
 * Drives one dashboard game against the local game server. It registers a team and hand-sets
 * static state for a game in progress. It then checks the timer label, map projection and GPS
 * marker, panel and button visibility, the timer broadcast and the screens the buttons start. It
 * also covers the stage saved on stop, logout's reset, teardown on destroy and a second game after
 * logout. Under INSTRUMENTATION_TEST looper mode the test thread is not the main thread, so screen
 * work sits in main(...) blocks and its results come back through seen.
 */
package com.peldavex.ruralhill;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the dashboard's timer, panels, maps, buttons, saved stage and logout. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashBoardActivityTest extends GameTestCase {

    private DashBoardActivity dash;
    /**
     * Lambdas cannot assign the test's locals, so values read inside main(...) are parked here and
     * asserted afterwards; the slots are reused from step to step.
     */
    private final Object[] seen = new Object[3];

    private String text(int id) {
        return ((TextView) dash.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return dash.findViewById(id).getVisibility();
    }

    @Test
    public void timerPanelsMapsButtonsSavedStageAndLogout() throws Exception {
        startServer();
        String token = registerTeam("+15550001111", "Team").getLoginToken();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Constant.minute = 65;
        Constant.paniltyTime = 4;
        // Stage string for stages 1, 8 and 10 ("m" stands for 10). It matches the result flags set
        // below and the range of three pieces.
        Constant.sb.append("18m");
        HomeActivity.range = 3;
        for (int i : new int[]{1, 8, 10}) {
            HomeActivity.class.getField("result" + i).setBoolean(null, true);
            HomeActivity.class.getField("qua" + i).setBoolean(null, false);
        }
        // Stages 1 to 11 are open but not 12, which decides which scan button shows below.
        for (int i = 1; i <= 11; i++) {
            HomeActivity.class.getField("open" + i).setBoolean(null, true);
        }
        HomeActivity.clueMap = true;
        Constant.TEXT_2 = true;
        ActivityController<DashBoardActivity>[] controller = new ActivityController[1];
        GoogleMap[] map = new GoogleMap[1];
        main(() -> {
            // A start of now means elapsed time begins at zero, so the label depends only on the
            // clock advance and the 65 stored minutes.
            Constant.timeInMillisetimer = SystemClock.uptimeMillis();
            controller[0] = Robolectric.buildActivity(DashBoardActivity.class).setup();
            dash = controller[0].get();
            ((SupportMapFragment) dash.getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(m -> map[0] = m);
        });
        poll(() -> map[0] != null);
        Projection projection = map[0].getProjection();
        int w = dash.getResources().getDisplayMetrics().widthPixels;
        // Pins the map projection: this point lands at x = w - 1, y = 1, and the red-dot check
        // below relies on the same projection.
        assertEquals(new Point(w - 1, 1), projection.toScreenLocation(new LatLng(35.388411, -80.947541)));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.3878);
        here.setLongitude(-80.9479);
        main(() -> shadowOf((LocationManager) dash.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here));
        // Three seconds of clock give the timer its seconds field of 03.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        poll(() -> ((ImageView) dash.findViewById(R.id.ivOverlay)).getDrawable() instanceof BitmapDrawable);

        main(() -> {
            seen[0] = text(R.id.txt_timer);
            seen[1] = ((BitmapDrawable) ((ImageView) dash.findViewById(R.id.ivOverlay)).getDrawable()).getBitmap();
        });
        // 65 stored minutes plus 3 seconds: 65 / 60 = 1 hour and 65 % 60 = 5 minutes, so the label
        // reads "01 : 05 : 03".
        assertEquals("01 : 05 : 03", seen[0]);
        Point dot = projection.toScreenLocation(new LatLng(35.3878, -80.9479));
        // The marker is read in the overlay bitmap at the fix's screen point less 200 px in x and
        // 10 px in y.
        assertEquals(Color.RED, ((Bitmap) seen[1]).getPixel(dot.x - 200, dot.y - 10));

        // Solved panels are hidden, the clue map shows, and with 1 to 11 open only the
        // question button; the plain plan shows until the colour code.
        main(() -> {
            seen[0] = shown(R.id.ly_quiz1) + " " + shown(R.id.ly_quiz2) + " " + shown(R.id.ly_quiz8)
                    + " " + shown(R.id.ly_quiz10) + " " + shown(R.id.ly_quiz12) + " " + shown(R.id.ivClueMap)
                    + " " + shown(R.id.btn_scan_qestion) + " " + shown(R.id.btn_scan_end);
            seen[1] = ((ImageView) dash.findViewById(R.id.ivMap)).getDrawable() instanceof BitmapDrawable;
        });
        // Visibility codes are 0 visible, 4 invisible and 8 gone. Solved stages 1, 8 and 10 give 4
        // and unsolved 2 and 12 give 0; the clue map is 0, the question button 0 and the end
        // button 8.
        assertEquals("4 0 4 4 0 0 0 8", seen[0]);
        // Without colorMap the plan image holds no bitmap drawable.
        assertEquals(false, seen[1]);

        // The timer service's broadcast reaches the label while the screen is in front.
        main(() -> {
            seen[0] = null;
            dash.sendBroadcast(new Intent(BroadcastService.str_receiver).putExtra("time", "09 : 08 : 07"));
            // The receiver runs on the main looper after this block, so the read is posted behind
            // it; seen[0] reset to null marks it as pending.
            new Handler(Looper.getMainLooper()).post(() -> seen[0] = text(R.id.txt_timer));
        });
        poll(() -> seen[0] != null);
        assertEquals("09 : 08 : 07", seen[0]);

        main(() -> {
            dash.findViewById(R.id.btnShowCrossword).performClick();
            seen[0] = next(dash);
            dash.findViewById(R.id.btn_scan_qestion).performClick();
            seen[1] = next(dash);
            // Pressing the question button must copy the label's text into Constant.finalTime.
            seen[2] = text(R.id.txt_timer).equals(Constant.finalTime);
        });
        assertStarted(CrosswordActivity.class, (Intent) seen[0]);
        assertStarted(QrScanner2Activity.class, (Intent) seen[1]);
        assertEquals(true, seen[2]);

        // All twelve open: the end button takes the question button's place.
        HomeActivity.open12 = true;
        HomeActivity.colorMap = true;
        main(() -> {
            // Pause and resume so the screen reads open12 and colorMap again.
            controller[0].pause().resume();
            seen[0] = shown(R.id.btn_scan_qestion) + " " + shown(R.id.btn_scan_end);
            seen[1] = ((ImageView) dash.findViewById(R.id.ivMap)).getDrawable() instanceof BitmapDrawable;
            dash.findViewById(R.id.btn_scan_end).performClick();
            seen[2] = next(dash);
        });
        // The question button is now gone (8) and the end button visible (0).
        assertEquals("8 0", seen[0]);
        assertEquals(true, seen[1]);
        assertStarted(QrScannerActivity.class, (Intent) seen[2]);
        assertEquals("end", ((Intent) seen[2]).getStringExtra("play"));

        // Stopping the screen must save exactly one stage row holding the token, the 65 minutes,
        // the stage string and the start uptime, and must store the penalty of 4.
        main(() -> controller[0].pause().stop());
        List<PlayerStage> rows = new DatabaseHandler(context).getAllStages();
        assertEquals(1, rows.size());
        assertEquals(token + " 65 18m " + Constant.timeInMillisetimer, rows.get(0).getToken_id() + " "
                + rows.get(0).getGame_time() + " " + rows.get(0).getGame_stage() + " "
                + rows.get(0).getGame_starttime());
        assertEquals(4, SharedPrefManager.getInstance(context).getPanality());

        main(() -> {
            dash.findViewById(R.id.img_cross_dash).performClick();
            // Logout goes through the dialog that the cross image opens.
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_logout).performClick();
            seen[0] = next(dash);
            seen[1] = dash.isFinishing();
        });
        assertStarted(HomeActivity.class, (Intent) seen[0]);
        assertEquals("closse", ((Intent) seen[0]).getStringExtra("temp"));
        assertEquals(true, seen[1]);
        assertEquals(0, Constant.minute);
        assertEquals(0, Constant.timeInMillisetimer);
        assertFalse(Constant.TEXT_2);
        assertTrue(new DatabaseHandler(context).getAllStages().isEmpty());
        // After logout every stage is back to qua true, result false and open false, the same
        // state resetAppState gives a fresh game.
        for (int i = 1; i <= 12; i++) {
            assertEquals("stage " + i, "true false false", flag("qua", i) + " " + flag("result", i)
                    + " " + flag("open", i));
        }
        assertFalse(HomeActivity.clueMap || HomeActivity.colorMap);

        // Destroyed, the dashboard stops its timer and its GPS updates.
        main(() -> {
            controller[0].destroy();
            // Set after destroy: a timer still running would overwrite it within the 100 ms wait,
            // and the GPS listener must be gone.
            Constant.sec = -1;
        });
        Thread.sleep(100);
        main(() -> seen[0] = Constant.sec + " " + shadowOf((LocationManager) dash
                .getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().contains(dash));
        assertEquals("-1 false", seen[0]);

        // A second game after Quit: the quadrant solved before opens its puzzle, and the end
        // sends only this game's stages, penalty (none) and range (one piece).
        RetrofitClient.getClient().create(APIService.class).getStartPlay(token).execute();
        main(() -> {
            seedPuzzles();
            seen[0] = next(scan(QUADRANTS[9]));
            open(answer("10", "SQUARE"));
            seen[1] = Constant.sb.toString();
            seen[2] = endGame();
        });
        assertStarted(ScrambleWordActivity.class, (Intent) seen[0]);
        // Logout cleared the stage string, so only this game's stage 10 shows, as "m".
        assertEquals("m", seen[1]);
        poll(((ScrambleWordActivity) seen[2])::isFinishing);
        assertTrue(standing(token), standing(token).matches("0:00:0\\d 1"));
    }
}
