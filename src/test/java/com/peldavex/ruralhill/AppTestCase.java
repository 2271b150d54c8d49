package com.peldavex.ruralhill;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Robolectric keeps the app's static state between tests of one run: each test starts from a
 * fresh game, with SharedPrefManager bound to this test's application.
 */
public abstract class AppTestCase {

    protected Context context;

    @Before
    public void resetAppState() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Field instance = SharedPrefManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        for (Class<?> type : new Class<?>[]{Constant.class, HomeActivity.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())
                        || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getType() == boolean.class) {
                    field.setBoolean(null, field.getName().startsWith("qua"));
                } else if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else if (field.getType() == long.class) {
                    field.setLong(null, 0);
                } else if (field.getType() == String.class) {
                    field.set(null, null);
                }
            }
        }
        Constant.sb = new StringBuilder();
        Constant.arrayList.clear();
    }

    /** Stores a signed-in user the way the login calls leave it. */
    protected void storeLogin(String token, String userName, String mobile) {
        context.getSharedPreferences("maze", Context.MODE_PRIVATE).edit()
                .putString("loginToken", token).putString("userName", userName)
                .putString("mobileNumber", mobile).commit();
    }

    protected static void assertStarted(Class<?> expected, Intent intent) {
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
