/*
 * Splash screen shown while ads load. It starts a native-ad load on a background thread and, when
 * a network is available, an interstitial load plus a countdown timer. Without a network it posts
 * a runnable after 1500 ms instead. goToNextPage finishes this screen and opens MainActivity, and
 * back presses are routed there too.
 */
package theme.typany.com.themepkg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import airhotballoon.sparkle.sky.u8000000991.R;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.ads.NativeAdLoadListener;
import theme.typany.com.themepkg.ads.NativeAdsManager;
import theme.typany.com.themepkg.ads.callback.AdsLoaderCallBack;
import theme.typany.com.themepkg.ads.nativead.NativeAdLoadTask;
import theme.typany.com.themepkg.ads.nativead.NativeAdLoader;

public class InterstitialAdActivity extends Activity {
    static final String TAG = InterstitialAdActivity.class.getSimpleName();
    private static final int countdownTime = 10000;
    ImageView imageView;
    boolean isAdsShowing = false;
    private Context mContext;
    private CountDownTimer mTimer;
    /**
     * Created with the activity so that requestIntersAds can hand this same callback to the
     * interstitial manager.
     */
    private AdsLoaderCallBack adsLoaderCallBack = new InterstitialLoaderCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        // 1024 is the fullscreen window flag, passed as both the flags and the mask.
        getWindow().setFlags(1024, 1024);
        theme.typany.com.themepkg.Utils.PingBackManager.init(getApplicationContext());
        mContext = this;
        requestNativeAds();
        this.imageView = (ImageView) findViewById(R.id.imagegif);
        // The looping drawable is cast to AnimationDrawable and started explicitly; goToNextPage
        // stops it before leaving.
        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(R.drawable.image_loading);
        this.imageView.setImageDrawable(anim);
        AnimationDrawable frameAnimation = (AnimationDrawable) this.imageView.getDrawable();
        frameAnimation.start();
        if (ThemeUtils.isNetworkAvailable(this)) {
            Log.i(TAG, "start request inters ads.");
            requestIntersAds();
            return;
        }
        Log.i(TAG, "no network go to next page directly.");
        // On this path no interstitial manager or timer is set up here, so mTimer stays null.
        new Handler().postDelayed(new GoToNextPageRunnable(this), 1500);
    }

    private void requestNativeAds() {
        NativeAdsManager.init(this);
        NativeAdsManager manager = NativeAdsManager.getInstance();
        NativeAdLoader loader = new NativeAdLoader(manager.loaderConfig);
        loader.setListener(new NativeAdLoadListener(manager, loader));
        // Loading runs on its own thread, so onCreate carries on at once.
        new Thread(new NativeAdLoadTask(loader)).start();
    }

    private void requestIntersAds() {
        theme.typany.com.themepkg.ads.InterstitialAdsManager.init(getApplicationContext());
        theme.typany.com.themepkg.ads.InterstitialAdsManager.getInstance().loaderCallback = this.adsLoaderCallBack;
        theme.typany.com.themepkg.ads.InterstitialAdsManager.getInstance().loadAd("ca-app-pub-0000000000000000/0000000000");
        this.mTimer = new InterstitialCountDownTimer(this);
        this.mTimer.start();
    }

    /**
     * Does nothing when no timer was ever created, as on the no-network path.
     */
    final void releaseTimer() {
        if (this.mTimer != null) {
            this.mTimer.cancel();
        }
    }

    public void goToNextPage() {
        if (!(this.imageView == null || this.imageView.getDrawable() == null)) {
            ((AnimationDrawable) this.imageView.getDrawable()).stop();
        }
        Log.i(TAG, "go to next page.");
        // The ad-manager updates sit in a try block, so an exception from them is printed and the
        // finish and MainActivity start below still run.
        try {
            NativeAdsManager.getInstance().readyToShow = true;
            theme.typany.com.themepkg.ads.InterstitialAdsManager.getInstance().pendingShow = false;
            releaseTimer();
            this.isAdsShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() is called before startActivity, so this screen is not on the back stack once
        // MainActivity opens.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The interstitial listener is cleared first, and super.onBackPressed is never called, so
        // back leads into MainActivity just like the normal path.
        if (theme.typany.com.themepkg.ads.InterstitialAdsManager.getInstance() != null) {
            theme.typany.com.themepkg.ads.InterstitialAdsManager.getInstance().adListener = null;
        }
        Log.i(TAG, "back pressed before goto next page.");
        goToNextPage();
    }
}
