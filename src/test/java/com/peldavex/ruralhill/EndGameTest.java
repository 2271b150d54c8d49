/*
 * Drives the end of a game against a local test server using the shared game steps. In the first
 * test, the team finishes second behind another team, with its penalty and range recorded. Its
 * final screen shows the time and place, and Done clears the game state. A later game in the same
 * run then sends only its own stages. The second test takes the server offline: the end puzzle
 * must stay open with no spinner, and the last screen must start home once and keep its time
 * across a rotation.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 13: the end code's puzzle ends the game on the server and shows time and position. */
@RunWith(RobolectricTestRunner.class)
public class EndGameTest extends GameTestCase {

    @Test
    public void rightEndAnswerSendsPenaltyAndRangeShowsTimeAndPositionAndDoneGoesHome()
            throws Exception {
        startServer();
        APIService api = RetrofitClient.getClient().create(APIService.class);
        // A faster team plays a whole game first, ending with penalty 0 and range 3, so the team
        // under test can only place second.
        String faster = registerTeam("+15550003333", "Gulls").getLoginToken();
        api.getStartPlay(faster).execute();
        api.getEndPlay(faster, 0, 3).execute();
        String token = registerTeam("+15550002222", "Anchors").getLoginToken();
        assertEquals("SUCCESS", api.getStartPlay(token).execute().body().getStatusMessage());

        // Local game state: puzzles are seeded, one stage row is stored for this token, and two
        // congratulation screens open with results 2 and 10. The expected range is 2 here and 1 in
        // the second game, after one piece.
        seedPuzzles();
        new DatabaseHandler(context).addStage(new PlayerStage(token, "38", "2m", "1"));
        open(CongratulationActivity.class, "result", "2");
        open(CongratulationActivity.class, "result", "10");
        // The standing expected below, 0:03:0x, is these 3 penalty minutes plus the game's own few
        // seconds; minute and finalTime are read by the last screens.
        Constant.paniltyTime = 3;
        Constant.minute = 38;
        Constant.finalTime = "00 : 41 : 07";
        ScrambleWordActivity last = endGame();
        // The answer's server call completes later, so the test waits until the puzzle closes
        // itself before it reads the server.
        waitFor(last::isFinishing);

        assertTrue(standing(token), standing(token).matches("0:03:0\\d 2"));
        assertEquals(2, api.getUserPosition(token).execute().body().getData().get(0).getPosition());

        // The final screen is the one the finished puzzle started; it shows finalTime as set above
        // and the position the server now reports.
        FinalCongratulationActivity done = open(next(last));
        assertEquals("00 : 41 : 07", ((TextView) done.findViewById(R.id.txt_game_time)).getText().toString());
        assertEquals("2", ((TextView) done.findViewById(R.id.txt_game_position)).getText().toString());
        // Done must start home with temp set to jkj (a value for which home restores nothing, per
        // HomeActivityTest), finish itself, and zero the per-game statics and stored stages.
        done.findViewById(R.id.btn_done).performClick();
        Intent home = next(done);
        assertStarted(HomeActivity.class, home);
        assertEquals("jkj", home.getStringExtra("temp"));
        assertTrue(done.isFinishing());
        assertEquals(0, Constant.minute);
        assertEquals(0, Constant.timeInMillisetimer);
        assertFalse(Constant.TEXT_3 || Constant.TEXT_11 || HomeActivity.result2);
        assertEquals(0, HomeActivity.range);
        assertTrue(new DatabaseHandler(context).getAllStages().isEmpty());

        // A second game in the same run: the quadrant solved before opens its puzzle, and the end
        // sends only this game's stages, penalty (none) and range (one piece).
        api.getStartPlay(token).execute();
        // Index 9 is the tenth quadrant code, matching position 10 answered next; having been
        // solved in the first game, it must still open its puzzle.
        assertStarted(ScrambleWordActivity.class, next(scan(QUADRANTS[9])));
        open(answer("10", "SQUARE"));
        // After one answer, Constant.sb holds a single character, so nothing carried over from the
        // first game.
        assertEquals("m", Constant.sb.toString());
        last = endGame();
        waitFor(last::isFinishing);
        // The penalty was reset on Done, so the standing is just the game's seconds, with range 1.
        assertTrue(standing(token), standing(token).matches("0:00:0\\d 1"));
    }

    @Test
    public void anEndOutOfReachLeavesThePuzzleAndTheLastScreenGoesHomeOnceAndOutlivesARotation()
            throws Exception {
        seedPuzzles();
        // With the server unreachable the end answer fails; after the failure toast, the spinner
        // must be gone and the puzzle must still be open.
        goOffline();
        ScrambleWordActivity last = endGame();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(busy(last));
        assertFalse(last.isFinishing());

        Constant.finalTime = "00 : 41 : 07";
        ActivityController<FinalCongratulationActivity> done =
                Robolectric.buildActivity(FinalCongratulationActivity.class).setup();
        // recreate rebuilds the screen as a rotation would; the new instance must start nothing by
        // itself and must show finalTime again.
        done.recreate();
        assertNull(next(done.get()));
        assertEquals("00 : 41 : 07",
                ((TextView) done.get().findViewById(R.id.txt_game_time)).getText().toString());
        done.get().findViewById(R.id.btn_done).performClick();
        assertStarted(HomeActivity.class, next(done.get()));
        // next consumed the one home intent, so null after destroy shows that no second start was
        // made.
        done.pause().stop().destroy();
        assertNull(next(done.get()));
    }
}
