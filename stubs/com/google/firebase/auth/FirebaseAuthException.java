// Stand-in for Firebase Auth's FirebaseAuthException (the phone sign-in service is not available here).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Base class for sign-in failures. */
public class FirebaseAuthException extends FirebaseException {

    /**
     * Takes only a message here, while the real constructor also takes an error code for
     * getErrorCode.
     */
    public FirebaseAuthException(String message) {
        super(message);
    }
}
