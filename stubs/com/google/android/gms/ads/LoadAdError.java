// Stand-in for Google Mobile Ads' LoadAdError (the ad service is not available here).
package com.google.android.gms.ads;

/** Why an ad did not load: a code and a message. */
public class LoadAdError {

    /**
     * Code and message have no getters here, while the real class offers getCode and getMessage.
     */
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
