/*
 * Forwards a failed theme-list request's VolleyError to the loader; because that answer is not a
 * List, the handler shows the no-network panel.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ThemeListErrorListener implements Response.ErrorListener {
    final OnlineThemeLoader loader;

    public ThemeListErrorListener(OnlineThemeLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.loader.deliver(error);
    }
}
