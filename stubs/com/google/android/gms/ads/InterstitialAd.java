// Stand-in for the ad SDK's interstitial: a load answers later on the main thread; show() stands in for the
// user too and closes the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.onAdLoaded());
    }

    /**
     * Closes at once, where the SDK shows the ad until dismissed.
     */
    public void show() {
        handler.post(() -> listener.onAdClosed());
    }
}
