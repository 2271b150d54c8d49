/*
 * Checks that home, opened with temp "temp", rebuilds a saved game from the stored login, the
 * saved penalty and a stage row of the logged-in token, then opens the dashboard; with jkj or no
 * extra it restores nothing. The restore fills Constant's minute, timer and penalty and
 * HomeActivity's static result, open and qua flags for each stage, which flag reads by reflection.
 * The first test then clicks Play and Settings, runs a pause and resume, and checks the two-press
 * back exit.
 */
package com.peldavex.ruralhill;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: home restores a saved game and offers Play and Settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends GameTestCase {

    /**
     * Builds and fully sets up home with the given temp extra, returning the controller so a test
     * can drive its lifecycle.
     */
    private ActivityController<HomeActivity> launch(String temp) {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(context, HomeActivity.class).putExtra("temp", temp)).setup();
    }

    @Test
    public void restoresTheSavedGameThenPlaySettingsAndBackTwice() throws Exception {
        storeLogin("tok", "Team", "+15550001111");
        SharedPrefManager.getInstance(context).savePanalatyTime(4);
        DatabaseHandler db = new DatabaseHandler(context);
        // The expected values come from the second tok row only: minute 12, timer 4000, and done
        // stages 3, 7 and 10 from "37m". Digits name stages 1 to 9 and m stands for 10, with m, n
        // and o covering 10 to 12 in the next test. The first tok row and the other token's row
        // leave no trace.
        db.addStage(new PlayerStage("tok", "1", "1", "100"));
        db.addStage(new PlayerStage("tok", "12", "37m", "4000"));
        db.addStage(new PlayerStage("other", "3", "2", "7"));
        ActivityController<HomeActivity> controller = launch("temp");
        HomeActivity home = controller.get();

        assertStarted(DashBoardActivity.class, next(home));
        assertEquals(12, Constant.minute);
        assertEquals(4000, Constant.timeInMillisetimer);
        assertEquals(4, Constant.paniltyTime);
        for (int i = 1; i <= 12; i++) {
            // A done stage has result and open true and qua false; every other stage has the
            // reverse.
            boolean done = i == 3 || i == 7 || i == 10;
            assertEquals("stage " + i, done + " " + done + " " + !done,
                    flag("result", i) + " " + flag("open", i) + " " + flag("qua", i));
        }

        home.findViewById(R.id.ly_play).performClick();
        Intent play = next(home);
        assertStarted(QrScannerActivity.class, play);
        assertEquals("start", play.getStringExtra("play"));
        home.findViewById(R.id.ly_setting).performClick();
        assertStarted(SettingActivity.class, next(home));

        // The banners' stand-in answers their loads and follows the screen's life.
        ShadowLooper.idleMainLooper();
        controller.pause().resume();

        // The first back press only warns with a toast; the second, straight after, finishes home.
        home.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void restoreNeedsTempAndBringsBackAllTwelveStagesOfOneRowFromDigitsAndMNO()
            throws Exception {
        storeLogin("tok", "Team", "+15550001111");
        new DatabaseHandler(context).addStage(new PlayerStage("tok", "5", "123456789mno", "1"));
        // With temp jkj the restore is skipped and nothing starts, even though a stage row exists.
        assertNull(next(launch("jkj").get()));
        // Opened with no extra at all, as the dashboard's back does.
        assertNull(next(Robolectric.buildActivity(HomeActivity.class).setup().get()));
        // qua12 true and open1 false show that neither launch restored anything.
        assertTrue(HomeActivity.qua12 && !HomeActivity.open1);

        // "123456789mno" names every stage, so all twelve come back done.
        assertStarted(DashBoardActivity.class, next(launch("temp").get()));
        for (int i = 1; i <= 12; i++) {
            assertEquals("stage " + i, "true true false",
                    flag("result", i) + " " + flag("open", i) + " " + flag("qua", i));
        }
    }
}
