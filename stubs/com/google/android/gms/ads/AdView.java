// Stand-in for Google Mobile Ads' AdView (the ad service is not available here).
// It never shows an ad: every load fails, and the view takes no height unless the layout fixes one.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /** Code for "no ad to show". */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports a failed load, on the main thread, to whichever listener is set by then. */
    public void loadAd(AdRequest request) {
        // Every load fails here with no-fill code 3, while the real AdView requests and shows an
        // ad.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(
                            new LoadAdError(ERROR_CODE_NO_FILL, "No ad: ads are not served here."));
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Nothing runs between loads, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops the listener and any load result not yet delivered. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full width like a banner, but no height unless the layout sets an exact one.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
