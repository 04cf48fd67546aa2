/*
 * Moves the banner manager's loaded ad view into MainActivity's ad container and shows it. It acts
 * only when that container exists and the manager's state is 2.
 */
package theme.typany.com.themepkg;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import theme.typany.com.themepkg.ads.AdLoadCallback;
import theme.typany.com.themepkg.ads.AdMobBannerManager;

final class AdMobLoadedListener implements AdLoadCallback {
    final MainActivity activity;

    AdMobLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        if (this.activity.adView != null) {
            int state = this.activity.mAdMobMgr.state;
            AdMobBannerManager manager = this.activity.mAdMobMgr;
            if (state == 2) {
                // Emptying the container first leaves a single banner in it; -2 sizes the banner
                // as WRAP_CONTENT, and 0 makes the container VISIBLE.
                this.activity.adView.removeAllViews();
                AdView av = this.activity.mAdMobMgr.bannerView;
                this.activity.adView.addView(av, new ViewGroup.LayoutParams(-2, -2));
                this.activity.adView.setVisibility(0);
                this.activity.isAdsShow = true;
            }
        }
    }
}
