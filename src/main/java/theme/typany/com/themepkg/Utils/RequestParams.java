/*
 * Builds a URL query string that describes this app: its package name, version name, default
 * locale and SDK level, with each text value URL-encoded.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

public final class RequestParams {
    private final Context context;

    public RequestParams(Context context) {
        this.context = context;
    }

    public String toQueryString() {
        // The SDK level is an int, so it is appended without encoding.
        return "package=" + Uri.encode(this.context.getPackageName())
                + "&version=" + Uri.encode(ThemeUtils.getVersionName(this.context))
                + "&lang=" + Uri.encode(Locale.getDefault().toString())
                + "&os=" + Build.VERSION.SDK_INT;
    }
}
