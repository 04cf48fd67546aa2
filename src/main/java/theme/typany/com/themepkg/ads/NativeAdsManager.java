/*
 * Process-wide holder of native ad state: the loader's config URL, a ready flag, and the ad and
 * loader that NativeAdLoadListener fills in. The last two are volatile because a background load
 * writes them while the main thread reads them.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import theme.typany.com.themepkg.ads.nativead.NativeAdData;
import theme.typany.com.themepkg.ads.nativead.NativeAdLoader;

public final class NativeAdsManager {
    private static NativeAdsManager instance;
    public final String loaderConfig = "http://www.themes.example/api/nativead";
    public boolean readyToShow;
    public volatile NativeAdData nativeAd;
    public volatile NativeAdLoader adTracker;

    public static void init(Context context) {
        if (instance == null) {
            instance = new NativeAdsManager();
        }
    }

    public static NativeAdsManager getInstance() {
        return instance;
    }
}
