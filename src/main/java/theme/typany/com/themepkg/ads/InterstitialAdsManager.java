/*
 * Single process-wide interstitial ad, created by init and reached through getInstance, which
 * returns null before init. loadAd marks a show as pending, sets the ad unit and starts loading.
 * Load success or failure reaches loaderCallback only while pendingShow is true, and a closed ad
 * is passed on to adListener. InterstitialLoaderCallback calls show from its loaded callback,
 * after setting itself as adListener.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import theme.typany.com.themepkg.ads.callback.AdsLoaderCallBack;

public final class InterstitialAdsManager extends AdListener {
    private static InterstitialAdsManager instance;
    private final InterstitialAd interstitial;
    public AdsLoaderCallBack loaderCallback;
    public AdListener adListener;
    public boolean pendingShow;

    private InterstitialAdsManager(Context context) {
        this.interstitial = new InterstitialAd(context);
        // The manager is its own listener and fans each event out to the callback fields.
        this.interstitial.setAdListener(this);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new InterstitialAdsManager(context);
        }
    }

    public static InterstitialAdsManager getInstance() {
        return instance;
    }

    public void loadAd(String unitId) {
        this.pendingShow = true;
        this.interstitial.setAdUnitId(unitId);
        this.interstitial.loadAd();
    }

    public void show() {
        this.interstitial.show();
    }

    @Override
    public void onAdLoaded() {
        if (this.pendingShow && this.loaderCallback != null) {
            this.loaderCallback.loaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (this.pendingShow && this.loaderCallback != null) {
            this.loaderCallback.failed();
        }
    }

    @Override
    public void onAdClosed() {
        if (this.adListener != null) {
            this.adListener.onAdClosed();
        }
    }
}
