/*
 * Opens each information screen, walks its window's view tree to join the text of its visible
 * TextViews, checks that the given fragments appear, then clicks the screen's back view and
 * expects the screen to finish.
 */
package com.peldavex.ruralhill;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: privacy, terms, how-to-play and about show their text and close on back. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends AppTestCase {

    /**
     * Depth-first walk; visibility is checked only on each TextView itself, so text inside a
     * hidden container is still collected.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof test sits in the loop condition, so a view that is not a group runs zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static void check(Class<? extends Activity> type, int back, String... shown) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        for (String s : shown) {
            // Each fragment is a substring search over the joined text; the newline after each
            // TextView lets a fragment pin a whole line, as the Google and link entries do.
            assertTrue(type.getSimpleName() + " lacks " + s, text.indexOf(s) >= 0);
        }
        // Checking that the screen is not finishing before the click shows that the finish comes
        // from the back view.
        assertFalse(screen.isFinishing());
        screen.findViewById(back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void infoScreensShowTheirTextAndCloseOnBack() {
        check(PrivacyPolicyActivity.class, R.id.img_back_privacy, "● Google\n",
                "\nhttps://policies.google.com/technologies/ads\n");
        check(TermsOfUseActivity.class, R.id.img_terms_back, "●  Is unlawful", "●  Victimizes",
                "●  Infringes", "●  Constitutes", "●  Contains software", "●  Impersonates");
        check(HowtoPlayActivity.class, R.id.img_back_howplay, "1. Scan the start QR code",
                "5. When all quadrants are done");
        check(AboutActivity.class, R.id.img_back_about, "treasure-hunt game", "Version 1.0");
    }
}
