// Stand-in for the ad SDK's banner, an "Ad" label: a load answers later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always reports a load, unlike the SDK, whose loads can fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }
}
