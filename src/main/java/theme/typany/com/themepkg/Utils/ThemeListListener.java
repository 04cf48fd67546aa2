/*
 * Forwards the parsed theme list to the loader, which passes it as the message object to its
 * handler; OnlineThemeHandler treats any List as success.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;

import java.util.List;

import theme.typany.com.themepkg.lexicon.WordCandidate;

public final class ThemeListListener implements Response.Listener<List<WordCandidate>> {
    final OnlineThemeLoader loader;

    public ThemeListListener(OnlineThemeLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(List<WordCandidate> themes) {
        this.loader.deliver(themes);
    }
}
