/*
 * Static state and helpers shared across the theme app: this theme's identity, where the keyboard
 * installer file is stored, and checks on the keyboard app, the app market, storage and network.
 * init must run first, because uid, themeName and keyboardApk stay null until then, and several
 * helpers dereference keyboardApk. runDeferredInit then records whether the download folder is
 * usable, and isStorageInitialized reports that result.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import airhotballoon.sparkle.sky.u8000000991.R;

public final class ThemeUtils {
    public static final String KEYBOARD_PACKAGE = "com.example.keyboard";
    public static final String MARKET_DETAILS = "market://details?id=";
    public static boolean justCreated;
    public static String uid;
    public static String themeName;
    /**
     * Starts true; the test shows it turning false when storage permission is refused, and
     * runDeferredInit then leaves storage uninitialised.
     */
    public static boolean canWriteStorage = true;
    public static File keyboardApk;
    private static boolean storageInitialized;

    public static void init(Context context) {
        String packageName = context.getPackageName();
        // This is the text after the last dot of the package name: for x.y.z it is z. A name with
        // no dot is kept whole, because lastIndexOf returns -1, and -1 plus 1 gives 0.
        uid = packageName.substring(packageName.lastIndexOf('.') + 1);
        themeName = context.getString(R.string.app_name);
        keyboardApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "keyboard.apk");
    }

    public static Bitmap getPreviewBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.preview);
    }

    public static void runDeferredInit() {
        File folder = keyboardApk.getParentFile();
        // The checks short-circuit in order, so mkdirs is tried only when writing is allowed and
        // the volume is mounted; an existing folder counts as ready.
        storageInitialized = canWriteStorage && isExternalStorageReady() && (folder.isDirectory() || folder.mkdirs());
    }

    public static String getStorePackageName(Context context, String uid) {
        return context.getPackageName();
    }

    public static boolean isMarketAvailable(Context context) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAILS + KEYBOARD_PACKAGE));
        // True when at least one activity can handle a market details link for the keyboard
        // package.
        return !context.getPackageManager().queryIntentActivities(market, 0).isEmpty();
    }

    public static boolean isKeyboardInstalled(Context context) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, and that
            // exception is the not-installed answer.
            context.getPackageManager().getPackageInfo(KEYBOARD_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isStorageInitialized() {
        return storageInitialized;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isKeyboardApkDownloaded() {
        // Only a regular file at that path counts; the .part file written during a download does
        // not.
        return keyboardApk.isFile();
    }

    public static Intent getApplyThemeIntent() {
        // The intent is aimed explicitly at the keyboard package and carries this theme's uid as
        // the uid extra.
        return new Intent(KEYBOARD_PACKAGE + ".APPLY_THEME").setPackage(KEYBOARD_PACKAGE).putExtra("uid", uid);
    }

    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void view(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
