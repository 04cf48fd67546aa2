/*
 * Deferred setup posted from MainActivity.initializeData: fills in the user agreement text, runs
 * ThemeUtils' deferred init, then prepares the AdMob banner.
 */
package theme.typany.com.themepkg;

import theme.typany.com.themepkg.Utils.ThemeUtils;

final class MainSetupRunnable implements Runnable {
    final MainActivity activity;

    MainSetupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.initUserAgreement();
        ThemeUtils.runDeferredInit();
        this.activity.loadAdMobBannerAds();
    }
}
