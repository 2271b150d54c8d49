/*
 * Registers teams on a local test server and has each play a game with a chosen penalty and range.
 * Each test then opens the leaderboard and reads its rows, position and time, waiting out the
 * asynchronous loads. Rows are read from the RecyclerView's attached child views, so only rows
 * that are laid out are seen. The tests cover filtering by range and ranking by time, paging on
 * scroll, and error answers or an offline reload leaving no spinner.
 */
package com.peldavex.ruralhill;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 16: the leaderboard shows the user's place and time and each range's teams by time. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest extends AppTestCase {

    /**
     * The screen under test, set by open or by the error test and read by list and text.
     */
    private LeaderBoardActivity board;
    /**
     * Counter that makes each registered phone number differ within a test.
     */
    private int teams;

    /** Signs a team up and plays a game on the server: start, then end with penalty and range. */
    private void finish(String name, int penalty, int range) throws Exception {
        APIService api = RetrofitClient.getClient().create(APIService.class);
        // Pre-increment: the first team gets suffix 1, the next 2, and so on.
        String token = registerTeam("+15550" + ++teams, name).getLoginToken();
        api.getStartPlay(token).execute();
        assertEquals("SUCCESS", api.getEndPlay(token, penalty, range).execute().body().getStatusMessage());
    }

    private RecyclerView list() {
        return board.findViewById(R.id.rcy_leadorboard);
    }

    /** The list's rows as shown: "index name time" per line. */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        // getChildCount counts attached views, not adapter items, so rows off screen are missing
        // from the text.
        for (int i = 0; i < list().getChildCount(); i++) {
            for (int id : new int[]{R.id.txt_index, R.id.txt_name, R.id.txt_time}) {
                rows.append(((TextView) list().getChildAt(i).findViewById(id)).getText()).append(' ');
            }
            rows.append('\n');
        }
        return rows.toString();
    }

    private String text(int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    private void open(int rows) throws Exception {
        board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        // Waits until the adapter exists, holds the expected number of items, and has laid out at
        // least one row, since the list fills from an asynchronous fetch.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == rows
                && list().getChildCount() > 0);
    }

    @Test
    public void showsUserPlaceAndTeamsOfEachRangeByTime() throws Exception {
        startServer();
        finish("Sea Dogs", 2, 10);
        finish("Mates", 1, 6);
        finish("Crew", 5, 10);
        // The first list shows only the two range-10 teams, Sea Dogs with penalty 2 ahead of Crew
        // with penalty 5; Mates, with range 6, is left out.
        open(2);
        // A game's own seconds (0 or 1) add to its penalty minutes.
        assertTrue(rows(), rows().matches("1 Sea Dogs 00:02:0[01] \n2 Crew 00:05:0[01] \n"));
        // Position 2nd and time 0:05 match Crew, the last team registered.
        waitFor(() -> text(R.id.txt_position).equals("2nd"));
        assertTrue(text(R.id.txt_time).matches("0:05:0[01]"));

        // Switching to the 5-8 tab lists the range holding 6, so Mates stands alone.
        board.findViewById(R.id.tv_5_8).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 1 && list().getChildCount() == 1);
        assertTrue(rows(), rows().matches("1 Mates 00:01:0[01] \n"));
    }

    @Test
    public void scrollingDownFetchesTheNextPage() throws Exception {
        startServer();
        // Teams register in reverse order, Team 11 first with penalty 11, so ranking by time puts
        // Team 1 first.
        for (int i = 11; i > 0; i--) {
            finish("Team " + i, i, 12);
        }
        // The first fetch yields 10 rows; the 11th comes only after a scroll.
        open(10);
        assertTrue(rows(), rows().startsWith("1 Team 1 00:01:0"));
        list().scrollBy(0, 100);
        waitFor(() -> list().getAdapter().getItemCount() == 11);
        // scrollToPosition brings the 11th row on screen so that rows() can read it.
        list().scrollToPosition(10);
        waitFor(() -> rows().contains("11 Team 11 00:11:0"));
    }

    @Test
    public void serverErrorsAndAFailedReloadLeaveNoSpinner() throws Exception {
        startServer();
        // Under error answers the board must stop its spinner and show the "User Not Found!!"
        // toast.
        answerErrors();
        board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        settle();
        assertFalse(busy(board));
        assertEquals("User Not Found!!", ShadowToast.getTextOfLatestToast());

        // Offline, the reload from the tab click fails with the generic toast and must again leave
        // no spinner.
        goOffline();
        board.findViewById(R.id.tv_5_8).performClick();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(busy(board));
    }
}
