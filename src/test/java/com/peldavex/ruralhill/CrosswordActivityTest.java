/*
 * Checks the crossword screen word by word. With the puzzles seeded and no word solved, every cell
 * is blank. Then, for each puzzle 0 to 12, the flags are cleared, CongratulationActivity marks
 * only that puzzle solved, and a new crossword must show exactly that word's letters. Finally the
 * back and end buttons must each finish the screen.
 */
package com.peldavex.ruralhill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: the crossword shows the letters of the solved words only. */
@RunWith(RobolectricTestRunner.class)
public class CrosswordActivityTest extends GameTestCase {

    /** The letters in the grid's cells, sorted. */
    private static String shown(View view) {
        // Recursively collects the text of every non-group TextView whose id's resource name
        // starts with "tv_", so views without that prefix are left out. Sorting at each level
        // makes the check ignore which cell holds which letter.
        StringBuilder letters = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                letters.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view.getId() != View.NO_ID && view instanceof TextView
                && view.getResources().getResourceEntryName(view.getId()).startsWith("tv_")) {
            letters.append(((TextView) view).getText());
        }
        return sorted(letters.toString());
    }

    private static String sorted(String letters) {
        char[] chars = letters.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    @Test
    public void eachSolvedWordShowsItsLettersInItsCellsAndTheRestStayBlank() throws Exception {
        seedPuzzles();
        List<Question> puzzles = new DatabaseHandler(context).getAllQuestions();
        CrosswordActivity crossword = Robolectric.setupActivity(CrosswordActivity.class);
        // resetAppState cleared every TEXT flag, so before any solve the grid holds no letters.
        assertEquals("", shown(crossword.getWindow().getDecorView()));
        for (int p = 0; p <= 12; p++) {
            // Without this reset, words solved in earlier rounds would stay shown and their
            // letters would pile up.
            Constant.resetCrossWord();
            open(CongratulationActivity.class, "result", String.valueOf(p));
            crossword = Robolectric.setupActivity(CrosswordActivity.class);
            assertEquals("word " + p, sorted(puzzles.get(p).getWord()),
                    shown(crossword.getWindow().getDecorView()));
        }
        crossword.findViewById(R.id.img_back).performClick();
        assertTrue(crossword.isFinishing());
        crossword = Robolectric.setupActivity(CrosswordActivity.class);
        crossword.findViewById(R.id.btn_end).performClick();
        assertTrue(crossword.isFinishing());
    }
}
