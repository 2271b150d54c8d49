package com.peldavex.ruralhill;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridLayout;

import com.google.zxing.client.android.Intents;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of a game as the app's screens take them: puzzles, scans, the screen an intent opens. */
public abstract class GameTestCase extends AppTestCase {

    /**
     * Payloads the scanner accepts for the twelve quadrants; tests pick one by index.
     */
    protected static final String[] QUADRANTS = {"UVVBRFJFTlRfMV9QVVpaTEU=",
            "UVVBRFJFTlRfMl9QVVpaTEU=", "UVVBRFJFTlRfM19QVVpaTEU=", "UVVBRFJFTlRfNF9QVVpaTEU=",
            "UVVBRFJFTlRfNV9QVVpaTEU=", "UVVBRFJFTlRfNl9QVVpaTEU=", "UVVBRFJFTlRfN19QVVpaTEU=",
            "UVVBRFJFTlRfOF9QVVpaTEU=", "UVVBRFJFTlRfOV9QVVpaTEU=", "UVVBRFJFTlRfMTBfUFVaWkxF",
            "UVVBRFJFTlRfMTFfUFVaWkxF", "UVVBRFJFTlRfMTJfUFVaWkxF"};

    /** A step run on the main thread that may throw. */
    protected interface Step {
        void run() throws Exception;
    }

    /** WelcomeActivity stores the fourteen puzzles. */
    protected static void seedPuzzles() {
        // Only creating the screen matters; it stores the puzzles as it starts.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
    }

    /** Opens the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        // The screen class is loaded from the intent's component, so the intent must name one
        // explicitly; a wrong T shows up as a ClassCastException in the caller.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> type, String key, String value) throws Exception {
        return open(new Intent(context, type).putExtra(key, value));
    }

    protected static Intent next(Activity activity) {
        // This consumes the recorded intent: a second call returns the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands the camera's answer back to the scanner screen: a payload, or a cancelled scan. */
    protected static <T extends Activity> T scan(T scanner, String payload) {
        // Starting for a result also records a plain start; the assert consumes it so later next()
        // calls see only later screens.
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(camera, next(scanner));
        // A null payload sends a cancelled result with no data.
        shadowOf(scanner).receiveResult(camera,
                payload == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                payload == null ? null : new Intent().putExtra(Intents.Scan.RESULT, payload));
        return scanner;
    }

    /** Scans the code with the in-game scanner, which closes itself. */
    protected static QrScanner2Activity scan(String payload) {
        QrScanner2Activity scanner = scan(Robolectric.setupActivity(QrScanner2Activity.class), payload);
        assertTrue(scanner.isFinishing());
        return scanner;
    }

    /** Scans the end code and answers the last puzzle right; returns that puzzle. */
    protected static ScrambleWordActivity endGame() throws Exception {
        // The end code's scan opens the last puzzle, which "AFT" answers.
        ScrambleWordActivity last = open(next(scan("TUFaRV9FTkQ=")));
        type(last, "AFT");
        last.findViewById(R.id.img_done).performClick();
        return last;
    }

    /** The server's record of the team's last game: time taken and range. */
    protected static String standing(String token) throws IOException {
        UserPositionResponse.Datum game = RetrofitClient.getClient().create(APIService.class)
                .getUserPosition(token).execute().body().getData().get(0);
        return game.getTimeTaken() + " " + game.getQuadrant();
    }

    /** Types one letter into each of the puzzle's boxes. */
    protected static void type(ScrambleWordActivity puzzle, String letters) {
        GridLayout boxes = puzzle.findViewById(R.id.ly_word);
        for (int i = 0; i < letters.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(letters.substring(i, i + 1));
        }
    }

    /** A puzzle answered with these letters; returns the screen it opens. */
    protected Intent answer(String position, String letters) throws Exception {
        ScrambleWordActivity puzzle = open(ScrambleWordActivity.class, "position", position);
        type(puzzle, letters);
        puzzle.findViewById(R.id.img_done).performClick();
        return next(puzzle);
    }

    protected static boolean flag(String name, int stage) throws Exception {
        // Reads a public static boolean of HomeActivity named name plus stage, such as "result3";
        // a missing field throws.
        return HomeActivity.class.getField(name + stage).getBoolean(null);
    }

    /** Instrumentation looper mode: runs on the main thread and waits for it. */
    protected static void main(Step step) {
        getInstrumentation().runOnMainSync(() -> {
            try {
                // Runnable cannot throw checked exceptions, so they are wrapped and fail the
                // caller.
                step.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Instrumentation looper mode: checks the condition on the main thread until it holds. */
    protected static void poll(BooleanSupplier condition) throws InterruptedException {
        // Gives up ten seconds after the first check.
        long deadline = System.currentTimeMillis() + 10_000;
        // An array, so the lambda can hand its result back.
        boolean[] holds = new boolean[1];
        while (true) {
            main(() -> holds[0] = condition.getAsBoolean());
            if (holds[0]) {
                return;
            }
            // The deadline is tested only after a failed check, so the condition always gets at
            // least one look.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Sleeping off the main thread lets it do the work being waited for.
            Thread.sleep(20);
        }
    }
}
