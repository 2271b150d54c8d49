package com.peldavex.ruralhill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric keeps the app's static state between tests of one run: each test starts from a
 * fresh game, with SharedPrefManager bound to this test's application.
 */
public abstract class AppTestCase {

    protected Context context;
    protected GameServer server;

    @Before
    public void resetAppState() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing the SharedPrefManager singleton makes the next getInstance bind to this test's
        // application, not to an earlier test's.
        Field instance = SharedPrefManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        for (Class<?> type : new Class<?>[]{Constant.class, HomeActivity.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Final statics are skipped because reflection cannot set them.
                if (!Modifier.isStatic(field.getModifiers())
                        || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getType() == boolean.class) {
                    // Flags starting with "qua" start true, as an unsolved quadrant has them.
                    // Every other boolean starts false.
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
        // The loop only resets primitives and Strings, so the stage builder and the list are reset
        // here.
        Constant.sb = new StringBuilder();
        Constant.arrayList.clear();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // Clearing the address means the next test talks to DEFAULT_SERVER unless it starts its
        // own server.
        System.clearProperty("ruralhill.server");
    }

    /** Starts the game-server stand-in on a free loopback port and points the app at it. */
    protected GameServer startServer() throws IOException {
        server = GameServer.start(0);
        System.setProperty("ruralhill.server", server.baseUrl());
        return server;
    }

    /** Points the app at a path the server does not know: each call gets HTTP 404 and no body. */
    protected void answerErrors() {
        // RetrofitClient rebuilds on the changed address, so only calls made after this get the
        // 404.
        System.setProperty("ruralhill.server", server.baseUrl() + "gone/");
    }

    /** Points the app at a loopback port that nothing listens on: each call fails. */
    protected static void goOffline() throws IOException {
        // Binding port 0 gets a free port. The socket is closed before any call, so nothing
        // listens there and connections are refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("ruralhill.server", "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
    }

    /** Runs the main looper until every call made so far is answered and its callback has run. */
    protected static void settle() throws InterruptedException {
        // RetrofitClient sets no call factory, so Retrofit's default OkHttpClient is what the cast
        // gets.
        waitFor(() -> ((OkHttpClient) RetrofitClient.getClient().callFactory()).dispatcher()
                .runningCallsCount() == 0);
        // A last idle runs the callbacks posted after the final call finished.
        ShadowLooper.idleMainLooper();
    }

    /** Whether the screen shows AppUtills' progress dialog. */
    protected static boolean busy(Activity screen) {
        // The tag matches the one AppUtills.showProgress adds.
        return screen.getFragmentManager().findFragmentByTag("progress") != null;
    }

    /** Signs a team up on the server as the sign-in screens do, and stores its login. */
    protected Data registerTeam(String phone, String name) throws IOException {
        APIService api = RetrofitClient.getClient().create(APIService.class);
        // Retrofit leaves a null field out of the form. body() is null on a non-2xx answer, so a
        // refused signup throws here.
        Data data = api.getNewLoginDetails(phone, null).execute().body().getData();
        data = api.getUpdateUserName(name, data.getLoginToken()).execute().body().getData();
        storeLogin(data.getLoginToken(), data.getUserName(), data.getMobileNumber());
        return data;
    }

    /** Runs the main looper until the condition holds; server answers come from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds at most, checked every 10 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Stores a signed-in user the way the login calls leave it. */
    protected void storeLogin(String token, String userName, String mobile) {
        // commit writes at once, so the values are in place before the next line runs.
        context.getSharedPreferences("maze", Context.MODE_PRIVATE).edit()
                .putString("loginToken", token).putString("userName", userName)
                .putString("mobileNumber", mobile).commit();
    }

    /** Presses the on-screen number pad's keys t9_key_0 ... t9_key_9; '<' is the delete key. */
    protected void pressKeys(Activity screen, String keys) {
        for (char c : keys.toCharArray()) {
            String key = c == '<' ? "delete" : String.valueOf(c);
            screen.findViewById(screen.getResources()
                    .getIdentifier("t9_key_" + key, "id", context.getPackageName())).performClick();
        }
    }

    /**
     * Only the class name is compared; extras and flags are not checked.
     */
    protected static void assertStarted(Class<?> expected, Intent intent) {
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
