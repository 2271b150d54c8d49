/*
 * Registers teams on a local test server, opens the account screen, and drives its name field,
 * save button and delete dialog. Each save's outcome is read from the next toast, and the user
 * name and token stored in SharedPrefManager show what the screen kept. The tests cover a rename
 * and a deletion that succeed, a name another team holds, a cancelled delete, and error answers
 * that must leave name, token and screen unchanged.
 */
package com.peldavex.ruralhill;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: my account shows the team, saves a new name, and deletes the account. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest extends AppTestCase {

    private MyAccountActivity screen;

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    /**
     * Resetting the toast record first makes the wait end on this save's toast rather than an
     * earlier one; the method returns that toast's text.
     */
    private String save(String name) throws Exception {
        field(R.id.edt_user_name).setText(name);
        ShadowToast.reset();
        screen.findViewById(R.id.btn_save_change).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void savesNewNameAndDeletesAccount() throws Exception {
        startServer();
        registerTeam("+15550030", "Old Salts");
        screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // The screen is filled from the team registered just before it opened.
        assertEquals("Old Salts", field(R.id.edt_user_name).getText().toString());
        assertEquals("+15550030", field(R.id.edt_phone_number).getText().toString());

        // A successful save updates both the stored name and the field.
        assertEquals("Profile updated successfully", save("New Salts"));
        assertEquals("New Salts", SharedPrefManager.getInstance(context).getUserName());
        assertEquals("New Salts", field(R.id.edt_user_name).getText().toString());

        screen.findViewById(R.id.rl_delete_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        // The deletion completes later; peeking waits for the queued start without consuming it,
        // so the next line can still take it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertStarted(WelcomeActivity.class, shadowOf(screen).getNextStartedActivity());
        assertNull(SharedPrefManager.getInstance(context).getToken());
        assertTrue(screen.isFinishing());
        // The server now reports this phone as new, so the account is gone there as well as
        // locally.
        assertTrue(RetrofitClient.getClient().create(APIService.class)
                .getNewLoginDetails("+15550030", null).execute().body().getISNewOne());
    }

    @Test
    public void refusedNameServerErrorsAndCancelKeepTheAccount() throws Exception {
        startServer();
        registerTeam("+15550031", "Crew");
        Data mine = registerTeam("+15550032", "Mates");
        screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Crew belongs to the first team, so the rename is refused and the stored name stays
        // Mates.
        assertEquals("Team name already taken", save("Crew"));
        assertEquals("Mates", SharedPrefManager.getInstance(context).getUserName());

        screen.findViewById(R.id.rl_delete_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the cancel the stored token is still this team's.
        assertEquals(mine.getLoginToken(), SharedPrefManager.getInstance(context).getToken());

        // Error answers with no body change nothing.
        answerErrors();
        field(R.id.edt_user_name).setText("Terns");
        screen.findViewById(R.id.btn_save_change).performClick();
        // Both the save and the delete run under error answers; afterwards there must be no
        // spinner, the screen must stay open, and the name and token must be unchanged.
        settle();
        screen.findViewById(R.id.rl_delete_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        settle();
        assertFalse(busy(screen));
        assertFalse(screen.isFinishing());
        assertEquals("Mates", SharedPrefManager.getInstance(context).getUserName());
        assertEquals(mine.getLoginToken(), SharedPrefManager.getInstance(context).getToken());
    }
}
