/*
 * Connects the interstitial manager back to InterstitialAdActivity. Once an ad loads, it registers
 * itself as the manager's close listener before calling show, so closing that same ad reaches
 * onAdClosed. A failed load and a closed ad both move the activity on to its next page.
 */
package theme.typany.com.themepkg;

import com.google.android.gms.ads.AdListener;

import theme.typany.com.themepkg.ads.InterstitialAdsManager;
import theme.typany.com.themepkg.ads.callback.AdsLoaderCallBack;

final class InterstitialLoaderCallback extends AdListener implements AdsLoaderCallBack {
    final InterstitialAdActivity activity;

    InterstitialLoaderCallback(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loaded() {
        InterstitialAdsManager manager = InterstitialAdsManager.getInstance();
        manager.adListener = this;
        manager.show();
    }

    @Override
    public final void failed() {
        this.activity.goToNextPage();
    }

    @Override
    public final void onAdClosed() {
        this.activity.goToNextPage();
    }
}
