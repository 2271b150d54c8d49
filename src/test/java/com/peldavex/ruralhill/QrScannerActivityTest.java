package com.peldavex.ruralhill;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: the start code starts the game; any other code, or none, closes the scanner. From the
 * dashboard's end button the scanner takes the end code to the last puzzle.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class QrScannerActivityTest extends GameTestCase {

    private ActivityController<QrScannerActivity> controller;

    private QrScannerActivity scan(String play, String payload) throws InterruptedException {
        main(() -> controller = Robolectric.buildActivity(QrScannerActivity.class,
                new Intent(context, QrScannerActivity.class).putExtra("play", play)).setup());
        main(() -> scan(controller.get(), payload));
        poll(controller.get()::isFinishing);
        return controller.get();
    }

    @Test
    public void startCodeStartsTheGameOtherCodesAndCancelCloseEndCodeOpensLastPuzzle() throws Exception {
        startServer();
        String token = registerTeam("+15550004444", "Mariners").getLoginToken();
        QrScannerActivity start = scan("start", "TUFaRV9TVEFSVA==");
        Intent[] started = new Intent[3];
        main(() -> {
            started[0] = next(start);
            started[1] = next(start);
            started[2] = shadowOf(start.getApplication()).getNextStartedService();
        });
        assertStarted(ScrambleWordActivity.class, started[0]);
        assertEquals("0", started[0].getStringExtra("position"));
        assertStarted(DashBoardActivity.class, started[1]);
        assertStarted(BroadcastService.class, started[2]);
        // The server holds the started game: ending it succeeds.
        APIService api = RetrofitClient.getClient().create(APIService.class);
        assertEquals("SUCCESS", api.getEndPlay(token, 0, 0).execute().body().getStatusMessage());
        // Once destroyed, the scanner no longer writes its start over a later game's.
        long[] startTime = new long[1];
        main(() -> {
            controller.pause().stop().destroy();
            Constant.timeInMillisetimer = 0;
        });
        main(() -> startTime[0] = Constant.timeInMillisetimer);
        assertEquals(0, startTime[0]);

        QrScannerActivity other = scan("start", "TUFaRV9FTkQ=");
        String[] toast = new String[1];
        main(() -> toast[0] = ShadowToast.getTextOfLatestToast());
        assertEquals("You have to scan Start Maze QR Code to proceed", toast[0]);
        scan("start", null);
        main(() -> started[0] = next(other));
        assertNull(started[0]);

        QrScannerActivity end = scan("end", "TUFaRV9FTkQ=");
        main(() -> started[0] = next(end));
        assertStarted(ScrambleWordActivity.class, started[0]);
        assertEquals("13", started[0].getStringExtra("position"));
        assertTrue(Constant.END_GAME);
    }

    @Test
    public void startCodeAnsweredWithAnErrorOrNotAtAllLeavesNoSpinner() throws Exception {
        startServer();
        registerTeam("+15550004445", "Pilots");
        QrScannerActivity[] screen = new QrScannerActivity[1];
        for (boolean offline : new boolean[]{false, true}) {
            if (offline) {
                goOffline();
            } else {
                answerErrors();
            }
            main(() -> screen[0] = scan(Robolectric.buildActivity(QrScannerActivity.class,
                    new Intent(context, QrScannerActivity.class).putExtra("play", "start"))
                    .setup().get(), "TUFaRV9TVEFSVA=="));
            poll(() -> !busy(screen[0]));
        }
        poll(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }
}
