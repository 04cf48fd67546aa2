/*
 * Creates a banner AdView, listens to it itself, and starts loading at once. On success, it sets
 * state to 2 and calls the optional loaded callback; on failure, it forwards the error code to the
 * optional event listener. Both callbacks are assigned after construction, so a result that
 * arrives before they are set reaches nobody.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class AdMobBannerManager extends AdListener {
    public final AdView bannerView;
    public int state;
    public AdLoadCallback loadedCallback;
    public AdListener eventListener;

    public AdMobBannerManager(Context context) {
        this.bannerView = new AdView(context);
        this.bannerView.setAdListener(this);
        this.bannerView.loadAd();
    }

    @Override
    public void onAdLoaded() {
        this.state = 2;
        if (this.loadedCallback != null) {
            this.loadedCallback.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (this.eventListener != null) {
            this.eventListener.onAdFailedToLoad(errorCode);
        }
    }
}
