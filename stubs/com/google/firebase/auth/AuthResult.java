// Stand-in for Firebase Auth's AuthResult (the phone sign-in service is not available here).
package com.google.firebase.auth;

/** Result of a successful sign-in. The app only checks that the task succeeded. */
public interface AuthResult {
}
