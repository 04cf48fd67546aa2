/*
 * Robolectric tests that run the real activities against a local theme server. They cover the
 * splash flow, the theme grid, the action button states, sharing and pingbacks, ads, and the
 * storage permission. Network answers arrive on background threads and reach the UI through the
 * main looper, so tests poll with waitFor. The saved proxy port lets a test cut the server off and
 * have it restored afterwards.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.os.Looper;
import android.support.v7.widget.*;
import android.text.Spanned;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import airhotballoon.sparkle.sky.u8000000991.R;
import server.ThemeServer;
import theme.typany.com.themepkg.UI.UrlClickSpan;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.ads.*;
import theme.typany.com.themepkg.ads.nativead.*;

@RunWith(RobolectricTestRunner.class)
public class ThemeAppTest {
    static String port;
    /**
     * Each test gets a fresh controller; start drives it through create, start, resume and
     * visible.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        ThemeServer.start();
        // Read once, after the server has started, so serverUp can put it back after every test.
        port = System.getProperty("http.proxyPort");
    }

    // Tests that take the server down point the proxy at port 9.
    @After
    public void serverUp() {
        System.setProperty("http.proxyPort", port);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds with a 20 ms sleep each, about five seconds in all; each round first
        // runs posted main-looper work, such as handler messages from network threads, before
        // checking again.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition never became true within the rounds.
        assertTrue(done.getAsBoolean());
    }

    static void goOffline() {
        // A null active network makes ThemeUtils.isNetworkAvailable report false.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void assertStarted(Class<?> next, Activity from) {
        // Class names are compared because the started intent holds a component, not a class.
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    static void installKeyboard(boolean applies) {
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = ThemeUtils.KEYBOARD_PACKAGE;
        packages().installPackage(keyboard);
        if (applies) {
            // Whether the apply intent resolves is what separates the Apply state from the Update
            // state.
            packages().addResolveInfoForIntent(ThemeUtils.getApplyThemeIntent(), new ResolveInfo());
        }
    }

    void start() {
        activity = controller.setup().get();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    Intent tap(View view) {
        view.performClick();
        // Returns the intent the tap started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    Intent tap(int id) {
        return tap(activity.findViewById(id));
    }

    int themesShown() {
        // Subtracts one for the header at position 0.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void launcherShowsMainScreenAfterInterstitial() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class, launch).setup().get();
        assertEquals(InterstitialAdActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertStarted(MainActivity.class, splash);
        // The native ad loads on another thread, so the test polls until it has been stored.
        waitFor(() -> NativeAdsManager.getInstance().nativeAd != null);
        assertEquals("Weather Today", NativeAdsManager.getInstance().nativeAd.title);
        start();
        System.out.println("main screen: " + text(R.id.themename));
    }

    @Test
    public void splashWithoutNetworkWaitsOneAndAHalfSeconds() {
        goOffline();
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        // 1400 ms of looper time starts nothing, and 100 ms more (1500 in all) starts
        // MainActivity, so the offline wait ends after 1400 ms and by 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertStarted(MainActivity.class, splash);
    }

    @Test
    public void backLeavesSplashAtOnce() {
        goOffline();
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        // Back skips whatever wait remains.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertStarted(MainActivity.class, splash);
    }

    @Test
    public void headerShowsThemePreviewAndName() {
        start();
        assertEquals("Sparkle Sky Balloon", text(R.id.themename));
        assertNotNull(((ImageView) activity.findViewById(R.id.preview)).getDrawable());
    }

    @Test
    public void gridShowsOtherThemesUnderFullWidthHeader() throws Exception {
        start();
        // The server supplies three themes, shown beneath the header.
        waitFor(() -> themesShown() == 3);
        assertEquals(View.GONE, visibility(R.id.loading));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        // Forces a layout so the grid creates item views that findViewById can reach; the first
        // name found belongs to the first theme.
        grid.layout(0, 0, 480, 4000);
        assertEquals("Purple Night", text(R.id.name));
        // The tap listener sits on the item root, which is the name view's parent, and that root's
        // tag holds the theme's package.
        Intent store = tap((View) activity.findViewById(R.id.name).getParent());
        assertEquals("market://details?id=purple.night.u8000000992", store.getDataString());
    }

    @Test
    public void serverErrorShowsNoNetworkPanel() throws Exception {
        // An unreachable proxy makes the request fail, so the handler receives a VolleyError
        // instead of a List.
        System.setProperty("http.proxyPort", "9");
        start();
        waitFor(() -> visibility(R.id.nonetpanel) == View.VISIBLE);
    }

    @Test
    public void withoutNetworkRetryFillsGrid() throws Exception {
        goOffline();
        start();
        // Offline, the panel shows at once, before any request is made.
        assertEquals(View.VISIBLE, visibility(R.id.nonetpanel));
        tap(R.id.tryagian);
        // Retrying hides the panel and shows the spinner immediately, before the list arrives.
        assertEquals(View.GONE, visibility(R.id.nonetpanel));
        assertEquals(View.VISIBLE, visibility(R.id.loading));
        waitFor(() -> themesShown() == 3);
    }

    @Test
    public void actionButtonFollowsKeyboardApp() throws Exception {
        start();
        // With no market and no keyboard, the button is in NoMarketState, showing the no-market
        // intro.
        assertEquals("Download keyboard", text(R.id.active));
        assertEquals(activity.getString(R.string.no_market_intro), text(R.id.themeintro));
        String market = ThemeUtils.MARKET_DETAILS + ThemeUtils.KEYBOARD_PACKAGE;
        // Making the market link resolvable switches the button to the market download state.
        packages().addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), new ResolveInfo());
        activity.initializeStateButton();
        assertEquals(market, tap(R.id.active).getDataString());
        installKeyboard(false);
        activity.initializeStateButton();
        // An installed keyboard whose apply intent does not resolve reads as Update.
        assertEquals("Update keyboard", text(R.id.active));
        installKeyboard(true);
        activity.initializeStateButton();
        assertEquals("Apply", text(R.id.active));
        Intent apply = tap(R.id.active);
        assertEquals(ThemeUtils.KEYBOARD_PACKAGE + ".APPLY_THEME", apply.getAction());
        // The uid extra is the last segment of the package name.
        assertEquals("u8000000991", apply.getStringExtra("uid"));
        packages().removePackage(ThemeUtils.KEYBOARD_PACKAGE);
        // A file at keyboardApk counts as downloaded, and it takes precedence over the market
        // state, which is still registered.
        ThemeUtils.keyboardApk.getParentFile().mkdirs();
        assertTrue(ThemeUtils.keyboardApk.createNewFile());
        activity.initializeStateButton();
        assertEquals("Install keyboard", text(R.id.active));
        assertEquals(Uri.fromFile(ThemeUtils.keyboardApk), tap(R.id.active).getData());
    }

    @Test
    public void noMarketDownloadsKeyboardThenOffersInstall() throws Exception {
        start();
        tap(R.id.active);
        // The button gives way to the progress panel while the download thread runs.
        assertEquals(View.VISIBLE, visibility(R.id.progresspanel));
        // A successful download resets the button, which now finds the file and offers Install.
        waitFor(() -> text(R.id.active).equals("Install keyboard"));
    }

    @Test
    public void failedDownloadResetsWithMessage() throws Exception {
        start();
        // The proxy is cut only after start, so that only the download fails.
        System.setProperty("http.proxyPort", "9");
        tap(R.id.active);
        waitFor(() -> "Download failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download keyboard", text(R.id.active));
        // The partial file is never renamed, so no keyboard file counts as downloaded.
        assertFalse(ThemeUtils.isKeyboardApkDownloaded());
    }

    @Test
    public void shareSendsStoreLinkAndPingback() throws Exception {
        start();
        // Share starts a chooser, and the actual send intent is the chooser's EXTRA_INTENT.
        Intent send = tap(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try this keyboard theme: https://play.google.com/store/apps/details?id="
                + activity.getPackageName() + "&referrer=tapk_share", send.getStringExtra(Intent.EXTRA_TEXT));
        // The share button stays disabled until the activity pauses and resumes, so a second tap
        // cannot start another share in the meantime.
        assertFalse(activity.findViewById(R.id.share).isEnabled());
        controller.pause().resume();
        assertTrue(activity.findViewById(R.id.share).isEnabled());
        waitFor(() -> ThemeServer.pingbacks.stream().anyMatch(events -> events.contains("SHARE")));
    }

    @Test
    public void pingbacksAreSentOnCreateAndPause() throws Exception {
        List<String> sent = ThemeServer.pingbacks;
        // The list is shared with the server, so pingbacks from earlier tests are cleared first.
        sent.clear();
        start();
        waitFor(() -> sent.size() == 1 && sent.get(0).contains("NO_MARKET_NO_KEYBOARD"));
        controller.pause();
        // Ending with =KEYBOARD_NOT_INSTALLED shows that event was the only one in this batch,
        // because events are comma-joined after events=.
        waitFor(() -> sent.size() == 2 && sent.get(1).endsWith("=KEYBOARD_NOT_INSTALLED"));
        controller.resume().pause();
        // Gives any stray pingback thread time to post; the second pause adds no new send.
        Thread.sleep(200);
        assertEquals(2, sent.size());
    }

    @Test
    public void agreementLinkOpensPrivacyUrl() {
        start();
        TextView agreement = activity.findViewById(R.id.wizard_user_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The agreement text carries UrlClickSpan spans, and the first of them is the privacy
        // link.
        UrlClickSpan link = text.getSpans(0, text.length(), UrlClickSpan.class)[0];
        link.onClick(agreement);
        assertEquals("http://www.themes.example/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsOnceLoadedAndHidesOnFailure() {
        start();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // The manager's AdView is the container's first child.
        assertEquals(activity.mAdMobMgr.bannerView, activity.adView.getChildAt(0));
        // Any error code travels through the manager's event listener, which hides the container.
        activity.mAdMobMgr.onAdFailedToLoad(3);
        assertEquals(View.GONE, activity.adView.getVisibility());
    }

    @Test
    public void nativeAdShowsInApplyStateAndOpensItsLink() {
        // The managers are set up by hand and the load runs on the test thread, so the ad is ready
        // before the activity starts.
        InterstitialAdsManager.init(RuntimeEnvironment.getApplication());
        NativeAdsManager.init(null);
        NativeAdsManager manager = NativeAdsManager.getInstance();
        NativeAdLoader loader = new NativeAdLoader(manager.loaderConfig);
        loader.setListener(new NativeAdLoadListener(manager, loader));
        new NativeAdLoadTask(loader).run();
        // The native ad is shown in the Apply state, which requires the apply intent to resolve.
        installKeyboard(true);
        start();
        assertEquals("Weather Today", text(R.id.ad_title));
        View ad = ((ViewGroup) activity.findViewById(R.id.ads_container)).getChildAt(0);
        assertEquals("http://www.themes.example/ads/weather.html", tap(ad).getDataString());
        controller.destroy();
        // Destroying the activity releases the loader, which removes the ad's click listener.
        assertFalse(ad.hasOnClickListeners());
        manager.nativeAd = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored ad, the ads container is hidden.
        assertEquals(View.GONE, visibility(R.id.ads_container));
    }

    @Test
    public void storagePermissionAnswers() {
        start();
        // Starting the activity produces both the storage warning toast and the request for write
        // permission.
        assertEquals("External storage is not available.", ShadowToast.getTextOfLatestToast());
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A result of -1 is PERMISSION_DENIED, after which the app stops trying to use storage.
        activity.onRequestPermissionsResult(0, new String[0], new int[]{-1});
        assertFalse(ThemeUtils.canWriteStorage);
        // A result of 0 is PERMISSION_GRANTED: the activity finishes and relaunches the
        // interstitial screen.
        activity.onRequestPermissionsResult(0, new String[0], new int[]{0});
        assertTrue(activity.isFinishing());
        assertStarted(InterstitialAdActivity.class, activity);
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        controller.destroy();
        // Destroying the older activity must leave mContext alone, since it now points at the
        // newer activity.
        assertSame(next, MainActivity.mContext);
    }
}
