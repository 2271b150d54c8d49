// Stand-in for Firebase Auth's PhoneAuthProvider (the phone sign-in service is not available here).
// No SMS is sent: each request makes a random 6-digit code, logs it, and keeps it so that
// FirebaseAuth can check it and tests can read it through lastCode().
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Code sent for each verification id. */
    private static final Map<String, String> CODES_BY_ID = new HashMap<>();
    /** Last code sent to each phone number. */
    private static final Map<String, String> CODES_BY_NUMBER = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * "Sends" a fresh code to the number and reports the new verification id through
     * onCodeSent on the main thread. The timeout is accepted but nothing times out here.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit,
            final Activity activity, final OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        // Any non-empty number is accepted here, while the real service rejects a number it cannot
        // parse.
        if (TextUtils.isEmpty(phoneNumber)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (isAlive(activity)) {
                        callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                                "The phone number is empty."));
                    }
                }
            });
            return;
        }

        final String verificationId = UUID.randomUUID().toString();
        final String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (CODES_BY_ID) {
            // Codes stay valid for the life of the process here, while real SMS codes expire.
            CODES_BY_ID.put(verificationId, code);
            CODES_BY_NUMBER.put(phoneNumber, code);
        }
        Log.i(TAG, "Code " + code + " sent to " + phoneNumber + " (verification id "
                + verificationId + ")");

        // onVerificationCompleted is never called here, while the real provider calls it on
        // instant verification or auto-retrieval.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isAlive(activity)) {
                    callbacks.onCodeSent(verificationId, new ForceResendingToken());
                }
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** For tests: the last code sent to phoneNumber, or null if none was sent. */
    public static String lastCode(String phoneNumber) {
        synchronized (CODES_BY_ID) {
            return CODES_BY_NUMBER.get(phoneNumber);
        }
    }

    /** The code sent for verificationId, or null if the id is unknown. */
    static String sentCode(String verificationId) {
        synchronized (CODES_BY_ID) {
            return CODES_BY_ID.get(verificationId);
        }
    }

    /** Callbacks are tied to the activity: none are delivered once it is destroyed. */
    private static boolean isAlive(Activity activity) {
        return activity == null || !activity.isDestroyed();
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
