// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (the phone sign-in service
// is not available here).
package com.google.firebase.auth;

/** Thrown for an empty phone number, a missing verification id or a wrong code. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
