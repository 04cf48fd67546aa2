/*
 * Main screen: a two-column grid of suggested online themes, under a header that holds this
 * theme's preview, its name, a share button and a state-driven action button, plus native and
 * banner ads. onCreate sets the static mContext, requests storage permission and runs
 * initializeData. initializeData configures the image loader and the Volley queue, builds the
 * header and list, requests the theme list, and posts MainSetupRunnable for the agreement text and
 * the banner. Each onResume recomputes the action button's state from keyboard, apply-intent and
 * market checks. Pingbacks are sent at the end of onCreate and on every onPause.
 */
package theme.typany.com.themepkg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.List;

import airhotballoon.sparkle.sky.u8000000991.R;
import theme.typany.com.themepkg.UI.ClickableMovementMethod;
import theme.typany.com.themepkg.UI.RecyclerHeader;
import theme.typany.com.themepkg.UI.UrlClickSpan;
import theme.typany.com.themepkg.Utils.OnlineThemeLoader;
import theme.typany.com.themepkg.Utils.PingBackEvents;
import theme.typany.com.themepkg.Utils.PingBackManager;
import theme.typany.com.themepkg.Utils.RequestParams;
import theme.typany.com.themepkg.Utils.ThemeListErrorListener;
import theme.typany.com.themepkg.Utils.ThemeListListener;
import theme.typany.com.themepkg.Utils.ThemeListRequest;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.action.ActionButton;
import theme.typany.com.themepkg.action.ApplyState;
import theme.typany.com.themepkg.action.ButtonStateListener;
import theme.typany.com.themepkg.action.DownloadKeyboardState;
import theme.typany.com.themepkg.action.InstallKeyboardState;
import theme.typany.com.themepkg.action.NoMarketState;
import theme.typany.com.themepkg.action.UpdateKeyboardState;
import theme.typany.com.themepkg.adapter.SuggestSkinAdapter;
import theme.typany.com.themepkg.ads.AdMobBannerManager;
import theme.typany.com.themepkg.ads.InterstitialAdsManager;
import theme.typany.com.themepkg.ads.NativeAdsManager;
import theme.typany.com.themepkg.ads.nativead.NativeAdData;
import theme.typany.com.themepkg.ads.viewbuilder.AdMobAdViewBuilder;
import theme.typany.com.themepkg.ads.viewbuilder.AdViewBuilder;
import theme.typany.com.themepkg.ads.viewbuilder.NativeAdViewBuilder;
import theme.typany.com.themepkg.lexicon.WordCandidate;

public class MainActivity extends Activity implements ButtonStateListener {
    public static final boolean mImmediatlySendPingBack = true;
    /**
     * Static, so it outlives any one instance; set in onCreate and cleared to null in onDestroy.
     * onDestroy leaves a newer instance's context in place.
     */
    public static Context mContext;
    /**
     * Shared Volley queue created in initializeData; requestOnlineTheme adds to it, so the queue
     * must exist before any request, including a retry.
     */
    public static RequestQueue mQueue;
    /**
     * Foreground flag: onResume sets it true and onPause sets it false.
     */
    private static boolean isInFront = true;
    /**
     * Banner container, looked up only in loadAdMobBannerAds; it stays null until then, which
     * AdMobLoadedListener checks before using it.
     */
    LinearLayout adView;
    private ActionButton mActionButton;
    AdMobBannerManager mAdMobMgr;
    private View mDownloadProgressView;
    private LinearLayout mHeaderView;
    List<WordCandidate> mList;
    RelativeLayout mLoading;
    AVLoadingIndicatorView mLoadingView;
    private Button mMainButton;
    RelativeLayout mNoNetworkLayout;
    private RecyclerView mRecyclerView;
    private ImageButton mShareButton;
    private Button mTryAgain;
    private int totalDy = 0;
    /**
     * Set true by loadAdMobBannerAds before any banner arrives, and set true again by
     * AdMobLoadedListener once a banner is shown.
     */
    boolean isAdsShow = false;
    /**
     * Handler that requestOnlineTheme passes to the theme loader by weak reference; onDestroy
     * empties its queue and drops it.
     */
    private Handler mHandlerOnline = new OnlineThemeHandler(this);
    private RecyclerHeader recyclerHeader;
    private SuggestSkinAdapter suggestSkinAdapter;

    final void initUserAgreement() {
        SpannableStringBuilder wizardUserAgreementSpan = new SpannableStringBuilder();
        String wizardLabel = getString(R.string.wizard_read_user_agreement);
        SpannableString wizardMsg = new SpannableString(wizardLabel);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The grey prefix is followed by the blue, clickable
        // agreement link.
        wizardMsg.setSpan(new ForegroundColorSpan(Color.rgb(136, 136, 136)), 0, wizardLabel.length(), 33);
        wizardUserAgreementSpan.append(wizardMsg);
        wizardLabel = getString(R.string.wizard_user_agreement);
        wizardMsg = new SpannableString(wizardLabel);
        // The link part carries the privacy URL span, a blue colour and a normal (0) style, each
        // covering the whole label.
        wizardMsg.setSpan(new UrlClickSpan(getResources().getString(R.string.privacy_url)), 0, wizardLabel.length(), 33);
        wizardMsg.setSpan(new ForegroundColorSpan(Color.rgb(52, 157, 255)), 0, wizardLabel.length(), 33);
        wizardMsg.setSpan(new StyleSpan(0), 0, wizardLabel.length(), 33);
        wizardUserAgreementSpan.append(wizardMsg);
        TextView agreementTextView = (TextView) findViewById(R.id.wizard_user_agreement);
        // A highlight colour of 0 is fully transparent, so tapping the link shows no highlight.
        agreementTextView.setHighlightColor(0);
        agreementTextView.setText(wizardUserAgreementSpan);
        agreementTextView.setMovementMethod(new ClickableMovementMethod());
    }

    @Override
    protected void onResume() {
        // initializeStateButton reads ThemeUtils.justCreated, so it has to run before the flag is
        // cleared here.
        initializeStateButton();
        ThemeUtils.justCreated = false;
        isInFront = true;
        super.onResume();
    }

    // Builds the image loader configuration field by field and initializes the loader with it.
    private void InitImageLoader() {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 10485760 bytes is 10 MiB (10 × 1024 × 1024); LIFO order loads the most recently
        // requested images first.
        builder.diskCacheSize(10485760);
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(builder.build());
    }

    private void initializeData() {
        InitImageLoader();
        mQueue = Volley.newRequestQueue(this);
        // mContext must already have been set by onCreate, since it is read here and passed to
        // ActionButton below.
        PingBackManager.init(mContext.getApplicationContext());
        ThemeUtils.init(this);
        // The error panel is prepared before the list request, so either the loading spinner or
        // the no-network panel is showing while the request is out.
        initErrorPenal();
        // The header is inflated with no parent; loadOnLineThemeList hands it to the adapter as
        // the adapter's header view.
        this.mHeaderView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.suggest_skin_header, null);
        ((ImageView) this.mHeaderView.findViewById(R.id.preview)).setImageBitmap(ThemeUtils.getPreviewBitmap(this));
        this.mMainButton = (Button) this.mHeaderView.findViewById(R.id.active);
        this.mDownloadProgressView = this.mHeaderView.findViewById(R.id.progresspanel);
        this.mActionButton = new ActionButton(mContext, this.mMainButton, (TextView) this.mHeaderView.findViewById(R.id.themeintro), this.mDownloadProgressView, this);
        this.mShareButton = (ImageButton) this.mHeaderView.findViewById(R.id.share);
        this.mShareButton.setOnClickListener(new ShareClickListener(this));
        ((TextView) this.mHeaderView.findViewById(R.id.themename)).setText(ThemeUtils.themeName);
        loadOnLineThemeList();
        // Posting to the share button defers the agreement text, ThemeUtils' deferred init and the
        // banner setup until after onCreate has returned, on the UI thread.
        this.mShareButton.post(new MainSetupRunnable(this));
    }

    final void notifyToShowData(List<WordCandidate> wlist) {
        SuggestSkinAdapter adapter = (SuggestSkinAdapter) this.mRecyclerView.getAdapter();
        Log.i("ThemeApk", "set value to adapter.");
        // The whole list is replaced and notifyDataSetChanged redraws every item.
        adapter.items = wlist;
        // The adapter gets only a weak reference, so it does not keep this activity from being
        // garbage-collected.
        adapter.activityRef = new WeakReference(this);
        adapter.notifyDataSetChanged();
    }

    final void requestOnlineTheme() {
        OnlineThemeLoader callback = new OnlineThemeLoader();
        Handler handler = this.mHandlerOnline;
        // The loader reaches this activity's handler only through a weak reference; the same
        // loader is given to the request and to both its success and error listeners.
        callback.handlerRef = new WeakReference(handler);
        RequestParams urlBuilder = new RequestParams(this);
        // The query is made of ThemeUtils.uid plus the parameters that RequestParams builds from
        // this context.
        String url = "http://www.themes.example/api/getjsonsuggestthemeapk?uid=" + ThemeUtils.uid + "&"
                + urlBuilder.toQueryString();
        Log.i("ThemeApk", "start request skin: " + url);
        Request<List<WordCandidate>> myRequest = new ThemeListRequest(callback, url, new ThemeListListener(callback), new ThemeListErrorListener(callback));
        // With caching on, Volley stores the response and may answer a repeated request, such as
        // one from Try again, from its cache.
        myRequest.setShouldCache(true);
        mQueue.add(myRequest);
    }

    final void loadAdMobBannerAds() {
        this.adView = (LinearLayout) findViewById(R.id.adView);
        // The container starts hidden (8 is GONE); only AdMobLoadedListener makes it visible, once
        // a banner has loaded.
        this.adView.setVisibility(8);
        this.mAdMobMgr = new AdMobBannerManager(mContext);
        this.isAdsShow = true;
        // Both callbacks are attached after adView and mAdMobMgr are assigned, because the loaded
        // callback reads those two fields.
        this.mAdMobMgr.loadedCallback = new AdMobLoadedListener(this);
        this.mAdMobMgr.eventListener = new AdMobEventListener(this);
    }

    final void ShareTheme(String verName) {
        // The button is disabled to stop repeat shares; initializeStateButton enables it again on
        // the next onResume.
        this.mShareButton.setEnabled(false);
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        // The shared text is the share string followed by a store link for the package that
        // ThemeUtils.getStorePackageName derives from uid.
        sendIntent.putExtra("android.intent.extra.TEXT", getText(R.string.share) + "https://play.google.com/store/apps/details?id=" + ThemeUtils.getStorePackageName(this, ThemeUtils.uid) + "&referrer=tapk_share");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
        sendIntent.setFlags(268435456);
        PingBackManager.getInstance().record(PingBackEvents.SHARE);
        startActivity(Intent.createChooser(sendIntent, "share theme"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen (1024) and portrait orientation (1) are applied before the content view is
        // set.
        getWindow().setFlags(1024, 1024);
        setRequestedOrientation(1);
        setContentView(R.layout.activity_main);
        // mContext and justCreated are set before initializeData and the first onResume, both of
        // which read them.
        mContext = this;
        ThemeUtils.justCreated = true;
        checkAppPermission();
        initializeData();
        if (!(ThemeUtils.isMarketAvailable(this) || ThemeUtils.isKeyboardInstalled(mContext))) {
            PingBackManager.getInstance().record(PingBackEvents.NO_MARKET_NO_KEYBOARD);
        }
        PingBackManager.getInstance().send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("ThemeAPK", "enter requst permission result");
        // A null or empty result, or a first entry other than 0 (PERMISSION_GRANTED), counts as
        // denied.
        if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0) {
            Log.i("ThemeAPK", "permission denied.");
            ThemeUtils.canWriteStorage = false;
            return;
        }
        Log.i("ThemeAPK", "get ");
        ThemeUtils.canWriteStorage = true;
        // If the grant arrives while storage is not yet initialized, the app restarts: this
        // activity finishes and the launch intent starts with FLAG_ACTIVITY_CLEAR_TOP (67108864).
        if (!ThemeUtils.isStorageInitialized()) {
            finish();
            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(67108864);
            startActivity(i);
        }
    }

    /**
     * Posting to the main button makes the reset run on the UI thread, whichever thread calls
     * this.
     */
    @Override
    public void reset(String msg) {
        this.mMainButton.post(new ResetButtonRunnable(this, msg));
    }

    private void initErrorPenal() {
        this.mNoNetworkLayout = (RelativeLayout) findViewById(R.id.nonetpanel);
        this.mLoading = (RelativeLayout) findViewById(R.id.loading);
        this.mLoadingView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        this.mTryAgain = (Button) findViewById(R.id.tryagian);
        this.mTryAgain.setOnClickListener(new RetryClickListener(this));
        // With a network the loading spinner is shown; without one the no-network panel appears (0
        // is VISIBLE), and its button retries through RetryClickListener.
        if (ThemeUtils.isNetworkAvailable(this)) {
            showLoadingAnim();
        } else {
            this.mNoNetworkLayout.setVisibility(0);
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("ThemeAPK", "in on destory.");
        if (mContext == this) {
            mContext = null;
        }
        // Removing pending messages and dropping the handler stops queued theme results from being
        // handled after destruction.
        if (this.mHandlerOnline != null) {
            this.mHandlerOnline.removeCallbacksAndMessages(null);
            this.mHandlerOnline = null;
        }
        if (this.mActionButton != null) {
            this.mActionButton.release();
        }
        // Ad cleanup is wrapped in a try block, so an exception there is printed and
        // super.onDestroy still runs.
        try {
            InterstitialAdsManager.getInstance().adListener = null;
            NativeAdsManager manager = NativeAdsManager.getInstance();
            if (manager.adTracker != null) {
                manager.adTracker.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void insertAdsView() {
        RelativeLayout adContainer = (RelativeLayout) this.mHeaderView.findViewById(R.id.ads_container);
        if (NativeAdsManager.getInstance() != null) {
            NativeAdData nativeAd = NativeAdsManager.getInstance().nativeAd;
            // With no loaded native ad, the container is hidden (8 is GONE) and nothing is built.
            if (nativeAd == null) {
                adContainer.setVisibility(8);
                return;
            }
            try {
                Context context = mContext;
                String str = nativeAd.source;
                AdViewBuilder viewBuilder = null;
                // The builder is picked by the ad's source: FACEBOOK and MOB_VISTA both use
                // NativeAdViewBuilder, and ADMOB uses AdMobAdViewBuilder. Any other source leaves
                // viewBuilder null, and a null source throws at the switch; either exception is
                // caught below, which hides the container.
                switch (str) {
                    case "FACEBOOK":
                        viewBuilder = new NativeAdViewBuilder(context, adContainer);
                        break;
                    case "ADMOB":
                        viewBuilder = new AdMobAdViewBuilder(context, adContainer);
                        break;
                    case "MOB_VISTA":
                        viewBuilder = new NativeAdViewBuilder(context, adContainer);
                        break;
                }
                View adView = viewBuilder.build(nativeAd);
                // The built view may still belong to an earlier parent, so it is detached first;
                // addView throws for a view that already has a parent.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adContainer.removeAllViews();
                // -1 is MATCH_PARENT for both width and height.
                adContainer.addView(adView, -1, -1);
                NativeAdsManager manager = NativeAdsManager.getInstance();
                // When a tracker exists it is registered on the new view; onDestroy releases it.
                if (manager.adTracker != null) {
                    manager.adTracker.register(adView);
                }
            } catch (Exception e) {
                adContainer.setVisibility(8);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        // Queued pingbacks are flushed each time the screen leaves the foreground.
        PingBackManager.getInstance().send();
        isInFront = false;
        super.onPause();
    }

    final void initializeStateButton() {
        // Undoes the disabled share button and any download progress left over from before, then
        // picks a state.
        this.mShareButton.setEnabled(true);
        this.mDownloadProgressView.setVisibility(8);
        this.mMainButton.setVisibility(0);
        // Installed keyboard with a resolvable apply intent gives ApplyState plus the native ad.
        // Installed without that intent gives UpdateKeyboardState, or NoMarketState when no market
        // exists. With no keyboard installed, a downloaded APK gives InstallKeyboardState;
        // otherwise NoMarketState or DownloadKeyboardState, depending on market availability.
        if (ThemeUtils.isKeyboardInstalled(mContext)) {
            if (isIntentAvailable()) {
                // justCreated is true only on the first resume after onCreate, so each install
                // pingback is recorded once per creation.
                if (ThemeUtils.justCreated) {
                    PingBackManager.getInstance().record(PingBackEvents.KEYBOARD_INSTALLED);
                }
                this.mActionButton.setState(new ApplyState());
                // The native ad is inserted only in this ApplyState branch.
                insertAdsView();
                return;
            }
            if (ThemeUtils.justCreated) {
                PingBackManager.getInstance().record(PingBackEvents.KEYBOARD_INSTALLED);
            }
            if (!ThemeUtils.isMarketAvailable(this)) {
                this.mActionButton.setState(new NoMarketState());
            } else {
                this.mActionButton.setState(new UpdateKeyboardState());
            }
        } else {
            if (ThemeUtils.justCreated) {
                PingBackManager.getInstance().record(PingBackEvents.KEYBOARD_NOT_INSTALLED);
            }
            if (ThemeUtils.isKeyboardApkDownloaded()) {
                this.mActionButton.setState(new InstallKeyboardState());
            } else if (!ThemeUtils.isMarketAvailable(this)) {
                this.mActionButton.setState(new NoMarketState());
            } else {
                this.mActionButton.setState(new DownloadKeyboardState());
            }
        }
    }

    final void showLoadingAnim() {
        this.mLoading.setVisibility(0);
        this.mLoadingView.setVisibility(0);
        this.mLoadingView.show();
    }

    private boolean isIntentAvailable() {
        // True when at least one activity matches the apply-theme intent; 65536 is
        // MATCH_DEFAULT_ONLY, so only activities that accept the default category count.
        return getPackageManager().queryIntentActivities(ThemeUtils.getApplyThemeIntent(), 65536).size() > 0;
    }

    private void loadOnLineThemeList() {
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Two columns; HeaderSpanSizeLookup decides how many columns each position spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.suggestSkinAdapter = new SuggestSkinAdapter();
        SuggestSkinAdapter adapter = this.suggestSkinAdapter;
        // The header built in initializeData is handed to the adapter before the adapter is
        // attached to the list.
        adapter.headerView = this.mHeaderView;
        adapter.notifyDataSetChanged();
        this.mRecyclerView.setAdapter(this.suggestSkinAdapter);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setNestedScrollingEnabled(false);
        // Without a network nothing is requested here; the Try again button makes the request
        // later.
        if (ThemeUtils.isNetworkAvailable(this)) {
            requestOnlineTheme();
        }
    }

    private void checkAppPermission() {
        // Unreachable external storage clears canWriteStorage and shows a short toast (0 is
        // LENGTH_SHORT), but it does not skip the permission request below.
        if (!ThemeUtils.isExternalStorageReady()) {
            ThemeUtils.canWriteStorage = false;
            Toast.makeText(this, getText(R.string.externalStorageUnreachable), 0).show();
        }
        // On API 23 and above, the request is made only when the read permission is not granted;
        // the answer comes back in onRequestPermissionsResult with request code 0.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }
    }
}
