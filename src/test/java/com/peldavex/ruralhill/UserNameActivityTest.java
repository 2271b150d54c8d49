package com.peldavex.ruralhill;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a team name is looked up for the signed-in token, registered if unknown, then home. */
@RunWith(RobolectricTestRunner.class)
public class UserNameActivityTest extends AppTestCase {

    private UserNameActivity screen;

    /** Signs a number in on the server without a team name, as the code screen leaves it. */
    private void signedInWithoutName(String phone) throws Exception {
        Data data = RetrofitClient.getClient().create(APIService.class)
                .getNewLoginDetails(phone, null).execute().body().getData();
        storeLogin(data.getLoginToken(), null, phone);
    }

    /** Opens the screen, submits the name and returns the screen it opened, if any. */
    private Intent submit(String name, boolean opens) throws Exception {
        screen = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_user_name)).setText(name);
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> opens ? shadowOf(screen).peekNextStartedActivity() != null
                : ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void newNameIsRegisteredAndKnownNameGoesHome() throws Exception {
        startServer();
        signedInWithoutName("+15550010");
        Intent home = submit("Sea Dogs", true);
        assertStarted(HomeActivity.class, home);
        assertEquals("temp", home.getStringExtra("temp"));
        assertEquals("Sea Dogs", SharedPrefManager.getInstance(context).getUserName());
        assertEquals("Sea Dogs", Constant.UserName);

        registerTeam("+15550011", "Crew");
        assertStarted(HomeActivity.class, submit("Crew", true));
        assertEquals("+15550011", SharedPrefManager.getInstance(context).getMobile());
    }

    @Test
    public void emptyEmailAndTakenNamesAndServerErrorsAreRefused() throws Exception {
        startServer();
        registerTeam("+15550012", "Crew");
        signedInWithoutName("+15550013");
        assertNull(submit("", false));
        assertEquals("User name required", ShadowToast.getTextOfLatestToast());
        assertNull(submit(" Crew@Sea.COM ", false));
        assertEquals("Please don't enter Email ID as a Team Name", ShadowToast.getTextOfLatestToast());
        assertNull(Constant.UserName);

        assertNull(submit("Crew", false));
        assertEquals("Team name already taken", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPrefManager.getInstance(context).getUserName());

        // An error answer with no body leaves the screen as it is.
        answerErrors();
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(busy(screen));
    }
}
