/*
 * Stores a freshly loaded native ad and its loader on the manager. The loader is written first, so
 * any reader that sees nativeAd set also sees adTracker set.
 */
package theme.typany.com.themepkg.ads;

import theme.typany.com.themepkg.ads.nativead.NativeAdData;
import theme.typany.com.themepkg.ads.nativead.NativeAdLoader;

public final class NativeAdLoadListener {
    final NativeAdsManager manager;
    final NativeAdLoader loader;

    public NativeAdLoadListener(NativeAdsManager manager, NativeAdLoader loader) {
        this.manager = manager;
        this.loader = loader;
    }

    public void onAdLoaded(NativeAdData ad) {
        this.manager.adTracker = this.loader;
        this.manager.nativeAd = ad;
    }
}
