// Stand-in for Firebase Auth's FirebaseAuth (the phone sign-in service is not available here).
// Sign-in is checked locally against the codes that PhoneAuthProvider "sent".
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Succeeds only when the credential's code equals the code sent for its verification id;
     * otherwise the task fails with FirebaseAuthInvalidCredentialsException.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (credential == null || credential.verificationId() == null) {
            return Tasks.forException(
                    new FirebaseAuthInvalidCredentialsException("No verification id for this code."));
        }
        String sent = PhoneAuthProvider.sentCode(credential.verificationId());
        if (sent == null) {
            return Tasks.forException(
                    new FirebaseAuthInvalidCredentialsException("Unknown verification id."));
        }
        if (!sent.equals(credential.getSmsCode())) {
            return Tasks.forException(
                    new FirebaseAuthInvalidCredentialsException("The verification code is invalid."));
        }
        // No user is signed in or returned here, while the real call sets the current user.
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }
}
