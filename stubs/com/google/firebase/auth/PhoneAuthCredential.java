// Stand-in for Firebase Auth's PhoneAuthCredential (the phone sign-in service is not available here).
package com.google.firebase.auth;

/** A verification id paired with the code the user entered (or that was retrieved). */
public class PhoneAuthCredential {

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    String verificationId() {
        return verificationId;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
