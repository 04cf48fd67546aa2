/*
 * Hides the main screen's banner container, setting visibility 8 (View.GONE), whenever the banner
 * ad fails to load, whatever the error code.
 */
package theme.typany.com.themepkg;

import com.google.android.gms.ads.AdListener;

final class AdMobEventListener extends AdListener {
    final MainActivity activity;

    AdMobEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.activity.adView.setVisibility(8);
    }
}
