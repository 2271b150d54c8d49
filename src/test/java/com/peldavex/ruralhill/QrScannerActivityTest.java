package com.peldavex.ruralhill;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the start code starts the game; any other code, or none, closes the scanner. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class QrScannerActivityTest extends GameTestCase {

    private QrScannerActivity scanStart(String payload) throws InterruptedException {
        QrScannerActivity[] scanner = new QrScannerActivity[1];
        main(() -> scanner[0] = scan(Robolectric.buildActivity(QrScannerActivity.class,
                new Intent(context, QrScannerActivity.class).putExtra("play", "start")).setup().get(), payload));
        poll(scanner[0]::isFinishing);
        return scanner[0];
    }

    @Test
    public void startCodeStartsTheGameOtherCodesAndCancelClose() throws Exception {
        startServer();
        String token = registerTeam("+15550004444", "Mariners").getLoginToken();
        QrScannerActivity start = scanStart("TUFaRV9TVEFSVA==");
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
        APIService api = RetrofitClient.getClient().create(APIService.class);
        assertEquals("SUCCESS", api.getEndPlay(token, 0, 0).execute().body().getStatusMessage());

        QrScannerActivity other = scanStart("TUFaRV9FTkQ=");
        String[] toast = new String[1];
        main(() -> toast[0] = ShadowToast.getTextOfLatestToast());
        assertEquals("You have to scan Start Maze QR Code to proceed", toast[0]);
        scanStart(null);
        main(() -> started[0] = next(other));
        assertNull(started[0]);
    }
}
