/*
 * Told whether a requested interstitial ad loaded or failed.
 */
package theme.typany.com.themepkg.ads.callback;

public interface AdsLoaderCallBack {
    void loaded();

    void failed();
}
