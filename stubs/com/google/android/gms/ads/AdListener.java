// Stand-in for Google Mobile Ads' AdListener (the ad service is not available here).
package com.google.android.gms.ads;

/** Ad events. Every method does nothing unless overridden. */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
