package com.peldavex.ruralhill;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.ruralhill.UserUpdate.IncorrectFinalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 10: a puzzle, the right answer's record, the wrong answers' count and penalty. */
@RunWith(RobolectricTestRunner.class)
public class ScrambleWordActivityTest extends GameTestCase {

    @Before
    public void puzzles() {
        seedPuzzles();
    }

    private static String tiles() {
        StringBuilder used = new StringBuilder();
        for (int i = 0; i < ScrambleWordActivity.arrayWord.size(); i++) {
            used.append(ScrambleWordActivity.arrayWord.get(i).isWordStage() ? '+' : '-');
        }
        return used.toString();
    }

    @Test
    public void rightLettersOpenCongratulationWhichRecordsThePiece() throws Exception {
        ScrambleWordActivity puzzle = open(ScrambleWordActivity.class, "position", "3");
        assertEquals("The place to go to get your fill_______",
                ((TextView) puzzle.findViewById(R.id.txt_cause)).getText().toString());
        assertEquals(6, ((RecyclerView) puzzle.findViewById(R.id.rcy_crossword)).getAdapter().getItemCount());
        puzzle.findViewById(R.id.img_done).performClick();
        assertEquals("Please do answer first.", ShadowToast.getTextOfLatestToast());
        assertFalse(puzzle.isFinishing());

        type(puzzle, "GAL");
        assertEquals("++-+--", tiles());
        type(puzzle, "GALLEY");
        assertEquals("++++++", tiles());
        puzzle.findViewById(R.id.img_done).performClick();
        Intent right = next(puzzle);
        assertStarted(CongratulationActivity.class, right);
        assertTrue(puzzle.isFinishing());

        CongratulationActivity congratulation = open(right);
        assertEquals("3", Constant.sb.toString());
        assertTrue(!HomeActivity.qua3 && HomeActivity.result3 && Constant.TEXT_4);
        assertEquals(1, HomeActivity.range);
        congratulation.findViewById(R.id.btn_lets_continue).performClick();
        assertTrue(congratulation.isFinishing());

        ScrambleWordActivity other = open(ScrambleWordActivity.class, "position", "7");
        other.onBackPressed();
        assertFalse(other.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_skip).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aTileBoundAgainForAnUnusedLetterShowsAsUnused() throws Exception {
        ScrambleWordActivity puzzle = open(ScrambleWordActivity.class, "position", "3");
        type(puzzle, "G");
        assertEquals("+-----", tiles());
        RecyclerView grid = puzzle.findViewById(R.id.rcy_crossword);
        JumbleWordAdapter adapter = (JumbleWordAdapter) grid.getAdapter();
        JumbleWordAdapter.ViewHolder unused = adapter.onCreateViewHolder(grid, 0);
        JumbleWordAdapter.ViewHolder recycled = adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(unused, 1);
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(recycled, 1);
        assertEquals(((ColorDrawable) unused.ly_crossword.getBackground()).getColor(),
                ((ColorDrawable) recycled.ly_crossword.getBackground()).getColor());
        assertEquals(unused.txt_name.getCurrentTextColor(), recycled.txt_name.getCurrentTextColor());
    }

    @Test
    public void wrongAnswersCountAcrossPuzzlesAndTheThirdClosesThePuzzleWithFiveMinutes()
            throws Exception {
        IncorrectAnswerActivity first = open(answer("3", "GALLYE"));
        first.findViewById(R.id.btn_try_again).performClick();
        Intent retry = next(first);
        assertStarted(ScrambleWordActivity.class, retry);
        assertEquals("3", retry.getStringExtra("position"));

        ScrambleWordActivity again = open(retry);
        type(again, "YELLAG");
        again.findViewById(R.id.img_done).performClick();
        IncorrectAnswerActivity second = open(next(again));
        second.findViewById(R.id.txt_skip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_skip).performClick();
        assertTrue(second.isFinishing());
        assertTrue(HomeActivity.qua3);

        // The third wrong answer in a row, on another puzzle, closes that puzzle.
        Intent last = answer("11", "SCHOONRE");
        assertStarted(IncorrectFinalActivity.class, last);
        Constant.minute = 7;
        IncorrectFinalActivity incorrectFinal = open(last);
        assertEquals("n", Constant.sb.toString());
        assertTrue(!HomeActivity.qua11 && HomeActivity.result11);
        assertEquals(0, HomeActivity.range);
        incorrectFinal.findViewById(R.id.btn_lets_continue).performClick();
        assertEquals(12, Constant.minute);
        assertEquals(5, Constant.paniltyTime);
        assertTrue(incorrectFinal.isFinishing());

        // The count starts again after it.
        assertStarted(IncorrectAnswerActivity.class, answer("5", "FOREANDAFTRIGGINX"));
    }

    @Test
    public void rightAnswerClearsTheCountAndStagesTenToTwelveAreRecordedAsMNO() throws Exception {
        answer("10", "SQUAER");
        answer("10", "SQUAER");
        open(answer("10", "SQUARE"));
        open(answer("11", "SCHOONER"));
        assertStarted(IncorrectAnswerActivity.class, answer("12", "HAED"));
        open(answer("12", "HEAD"));
        open(answer("0", "BOW"));
        assertEquals("mno0", Constant.sb.toString());
        assertEquals(3, HomeActivity.range);
        assertTrue(Constant.TEXT_1 && Constant.TEXT_11 && Constant.TEXT_12 && Constant.TEXT_13);
        assertTrue(HomeActivity.result10 && HomeActivity.result11 && HomeActivity.result12);
    }
}
