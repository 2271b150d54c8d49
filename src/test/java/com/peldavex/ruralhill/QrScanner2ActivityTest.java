package com.peldavex.ruralhill;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 9: each code scanned during the game does what the scanner says. */
@RunWith(RobolectricTestRunner.class)
public class QrScanner2ActivityTest extends GameTestCase {

    @Test
    public void eachCodeDoesWhatTheScannerSays() throws Exception {
        for (int i = 1; i <= 12; i++) {
            assertFalse(flag("open", i));
            Intent puzzle = next(scan(QUADRANTS[i - 1]));
            assertStarted(ScrambleWordActivity.class, puzzle);
            assertEquals(String.valueOf(i), puzzle.getStringExtra("position"));
            assertTrue(flag("open", i));
        }
        open(CongratulationActivity.class, "result", "10");
        assertNull(next(scan(QUADRANTS[9])));
        assertEquals("This QR code has been already scanned and completed",
                ShadowToast.getTextOfLatestToast());

        assertStarted(TimePenaltyActivity.class, next(scan("Um9sbGluZ0RpY2U=")));
        scan("TWFwQ2x1ZQ==");
        assertTrue(HomeActivity.clueMap);
        scan("Q29sb3JDaGFuZ2U=");
        assertTrue(HomeActivity.colorMap && !HomeActivity.clueMap);
        assertNull(next(scan("TUFaRV9TVEFSVA==")));
        assertEquals("Game Started! Please scan valid QR Code", ShadowToast.getTextOfLatestToast());

        Intent end = next(scan("TUFaRV9FTkQ="));
        assertStarted(ScrambleWordActivity.class, end);
        assertEquals("13", end.getStringExtra("position"));
        assertTrue(Constant.END_GAME);
        scan(null);
        assertEquals("Result Not Found", ShadowToast.getTextOfLatestToast());
    }
}
