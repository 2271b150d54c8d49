package com.peldavex.ruralhill;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the code sent on open, typed on the keypad, signs in and stores the server's login. */
@RunWith(RobolectricTestRunner.class)
public class OtpActivityTest extends AppTestCase {

    private OtpActivity screen;

    /** Opens the code screen for the number, types keys ('<' is delete) and returns the field. */
    private EditText open(String phone) throws Exception {
        Constant.phoneNumber = phone;
        screen = Robolectric.buildActivity(OtpActivity.class).setup().get();
        waitFor(() -> PhoneAuthProvider.lastCode(phone) != null);
        return screen.findViewById(R.id.line_otp);
    }

    private EditText type(String keys) {
        pressKeys(screen, keys);
        return screen.findViewById(R.id.line_otp);
    }

    private Intent signIn(String phone) throws Exception {
        open(phone);
        return submit(PhoneAuthProvider.lastCode(phone));
    }

    /** Clears the field, types the code, presses Continue and returns the screen it opens. */
    private Intent submit(String code) throws Exception {
        screen.findViewById(R.id.t9_key_delete).performLongClick();
        type(code);
        screen.findViewById(R.id.btn_otp_continue).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A code that differs from the sent one in its last digit. */
    private static String wrong(String sent) {
        return sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0');
    }

    private void failWith(String code) throws Exception {
        type(code);
        screen.findViewById(R.id.btn_otp_continue).performClick();
        waitFor(() -> screen.findViewById(R.id.txt_resend).isClickable());
    }

    @Test
    public void sentCodeSignsInNewUserToTeamNameAndKnownUserHome() throws Exception {
        startServer();
        assertStarted(UserNameActivity.class, signIn("+15550001"));
        SharedPrefManager prefs = SharedPrefManager.getInstance(context);
        assertEquals("+15550001", prefs.getMobile());
        assertNotNull(prefs.getToken());
        assertNull(prefs.getUserName());

        Data team = registerTeam("+15550002", "Sea Dogs");
        prefs.logout();
        Intent home = signIn("+15550002");
        assertStarted(HomeActivity.class, home);
        assertEquals("temp", home.getStringExtra("temp"));
        assertEquals(team.getLoginToken(), prefs.getToken());
        assertEquals("Sea Dogs", prefs.getUserName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCodeDoesNotSignInAndEnablesResend() throws Exception {
        startServer();
        EditText field = open("+15550003");
        String sent = PhoneAuthProvider.lastCode("+15550003");
        assertEquals("12", type("123<").getText().toString());
        type("<<<9");
        screen.findViewById(R.id.t9_key_delete).performLongClick();
        assertEquals("", field.getText().toString());
        assertFalse(screen.findViewById(R.id.txt_resend).isClickable());

        failWith(wrong(sent));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(SharedPrefManager.getInstance(context).getToken());
        assertStarted(UserNameActivity.class, submit(sent));

        open("+15550004");
        String first = PhoneAuthProvider.lastCode("+15550004");
        failWith(wrong(first));
        screen.findViewById(R.id.txt_resend).performClick();
        waitFor(() -> !first.equals(PhoneAuthProvider.lastCode("+15550004")));
        assertStarted(UserNameActivity.class, submit(PhoneAuthProvider.lastCode("+15550004")));
    }

    @Test
    public void continueBeforeTheCodeIsSentWaitsForIt() throws Exception {
        startServer();
        Constant.phoneNumber = "+15550005";
        // Created, with the code-sent answer still queued.
        ActivityController<OtpActivity> controller =
                Robolectric.buildActivity(OtpActivity.class).create();
        screen = controller.get();
        type(PhoneAuthProvider.lastCode("+15550005"));
        screen.findViewById(R.id.btn_otp_continue).performClick();
        assertEquals("Please wait for the verification code", ShadowToast.getTextOfLatestToast());
        controller.start().resume().visible();
        assertStarted(UserNameActivity.class, submit(PhoneAuthProvider.lastCode("+15550005")));
    }
}
