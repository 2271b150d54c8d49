// Stand-in for Google Mobile Ads' InitializationStatus (the ad service is not available here).
package com.google.android.gms.ads.initialization;

/**
 * Empty here, while the real interface declares getAdapterStatusMap.
 */
public interface InitializationStatus {
}
