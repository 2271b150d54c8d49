package com.peldavex.ruralhill;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: the dice roll is shown with its message and added to the minutes and the penalty. */
@RunWith(RobolectricTestRunner.class)
public class TimePenaltyActivityTest extends AppTestCase {

    private static String text(TimePenaltyActivity dice, int id) {
        return ((TextView) dice.findViewById(id)).getText().toString();
    }

    @Test
    public void everyRollIsFiveDownToTwoUpNeverZeroShownAndAdded() {
        TreeSet<Integer> rolls = new TreeSet<>();
        for (int i = 0; i < 100; i++) {
            int minute = Constant.minute;
            int penalty = Constant.paniltyTime;
            TimePenaltyActivity dice = Robolectric.setupActivity(TimePenaltyActivity.class);
            int roll = Integer.parseInt(text(dice, R.id.tvTime));
            rolls.add(roll);
            assertEquals(roll > 0 ? "Oh! Sorry" : "Congratulations!", text(dice, R.id.tvTitle));
            assertEquals(roll + (roll > 0 ? " minutes have been added to your time"
                    : " minutes have been taken from your time"), text(dice, R.id.tvMessage));
            assertEquals(minute + roll, Constant.minute);
            assertEquals(penalty + roll, Constant.paniltyTime);
            dice.findViewById(R.id.btnDone).performClick();
            assertTrue(dice.isFinishing());
        }
        assertEquals("[-5, -4, -3, -2, -1, 1, 2]", rolls.toString());
    }
}
