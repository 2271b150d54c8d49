package com.peldavex.ruralhill;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher waits five seconds, then routes by the stored login token. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestCase {

    private Intent launch() {
        Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, main).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withoutTokenOpensWelcome() {
        assertStarted(WelcomeActivity.class, launch());
    }

    @Test
    public void withTokenOpensHomeWithTemp() {
        storeLogin("token-1", "Team", "+15550001111");
        Intent next = launch();
        assertStarted(HomeActivity.class, next);
        assertEquals("temp", next.getStringExtra("temp"));
    }
}
