package com.peldavex.ruralhill;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: each settings row opens its screen; logout clears the game and the login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTestCase {

    @Test
    public void rowsOpenTheirScreensAndLogoutClearsLogin() {
        storeLogin("token-1", "Crew", "+15550020");
        new DatabaseHandler(context).addStage(new PlayerStage("token-1", "5", "abc", "1"));
        Constant.minute = 7;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.ly_myaccount, R.id.ly_leaserboard, R.id.ly_privacy, R.id.ly_term,
                R.id.ly_about, R.id.ly_how_play};
        Class<?>[] screens = {MyAccountActivity.class, LeaderBoardActivity.class,
                PrivacyPolicyActivity.class, TermsOfUseActivity.class, AboutActivity.class,
                HowtoPlayActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertStarted(screens[i], shadowOf(settings).getNextStartedActivity());
        }
        settings.findViewById(R.id.ly_share_app).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        settings.findViewById(R.id.rl_log_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("token-1", SharedPrefManager.getInstance(context).getToken());

        settings.findViewById(R.id.rl_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_logout).performClick();
        assertNull(SharedPrefManager.getInstance(context).getToken());
        assertTrue(new DatabaseHandler(context).getAllStages().isEmpty());
        assertEquals(0, Constant.minute);
        assertStarted(WelcomeActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
    }
}
