package com.peldavex.ruralhill;

import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the number typed on the keypad, with the picked country code, leads to the code screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberActivityTest extends AppTestCase {

    private PhoneNumberActivity screen;

    private EditText type(String keys) {
        pressKeys(screen, keys);
        return screen.findViewById(R.id.edt_phone);
    }

    /** Types keys, presses Continue and returns the toast shown, checking no screen opened. */
    private String refused(String keys) {
        type(keys);
        screen.findViewById(R.id.btn_continue).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void typedNumberWithPickedCodeOpensCodeScreen() {
        screen = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        assertEquals("55501234", type("55501234").getText().toString());
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals("+155501234", Constant.phoneNumber);
        assertStarted(OtpActivity.class, shadowOf(screen).getNextStartedActivity());

        ((CountryCodePicker) screen.findViewById(R.id.country_codepicker)).setCountryForNameCode("GB");
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals("+4455501234", Constant.phoneNumber);
        assertStarted(OtpActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyShortLongNumbersAreRefusedAndDeleteKeysEdit() {
        screen = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        assertEquals("Fill Required field", refused(""));
        assertEquals("Invalid mobile number", refused("1234567"));
        assertEquals("123456", type("<").getText().toString());
        assertEquals("Fill Required field", refused("<<<<<<<"));
        assertEquals("Invalid mobile number", refused("1234567890123"));
        assertEquals("123456789012", type("<").getText().toString());
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals("+1123456789012", Constant.phoneNumber);

        screen.findViewById(R.id.t9_key_delete).performLongClick();
        assertEquals("", type("").getText().toString());
        assertEquals("9", type("9").getText().toString());
    }
}
