package com.peldavex.ruralhill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the welcome screen stores the 14 puzzles, and Start Now opens phone entry. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void storesPuzzlesAndStartNowOpensPhoneEntry() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        List<Question> puzzles = new DatabaseHandler(context).getAllQuestions();
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < puzzles.size(); i++) {
            Question q = puzzles.get(i);
            assertEquals(String.valueOf(i), q.getPosition());
            words.append(q.getScramble_word()).append('>').append(q.getWord()).append(' ');
        }
        assertEquals("WOB>BOW MAINTSAM>MAINMAST BRGIANITEN>BRIGANTINE GAYLEL>GALLEY CORSEU>COURSE"
                + " FOREDNAFATRIGGNGI>FOREANDAFTRIGGING RIGGEDFULLSHIP>FULLRIGGEDSHIP ROTP>PORT"
                + " THELEARNROPES>LEARNTHEROPES BOARDRATS>STARBOARD QUARES>SQUARE HOONERCS>SCHOONER"
                + " ADEH>HEAD FTA>AFT ", words.toString());
        assertEquals("Towards the stern", puzzles.get(13).getQuestion());

        welcome.findViewById(R.id.btn_startnow).performClick();
        assertStarted(PhoneNumberActivity.class, shadowOf(welcome).getNextStartedActivity());
    }
}
