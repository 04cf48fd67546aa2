/*
 * Volley GET request that turns a JSON array of theme objects into WordCandidate items for the
 * theme grid. Volley calls parseNetworkResponse off the main thread and later calls
 * deliverResponse on the main thread with the parsed list, which this class hands to the
 * theme-list listener. Parse failures become a ParseError, which Volley routes to the error
 * listener passed to the constructor.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import theme.typany.com.themepkg.lexicon.WordCandidate;

public final class ThemeListRequest extends Request<List<WordCandidate>> {
    private final ThemeListListener listener;

    public ThemeListRequest(OnlineThemeLoader loader, String url, ThemeListListener listener, ThemeListErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<List<WordCandidate>> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always decoded as UTF-8, whatever charset the response headers declare.
            JSONArray array = new JSONArray(new String(response.data, StandardCharsets.UTF_8));
            List<WordCandidate> themes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject theme = array.getJSONObject(i);
                WordCandidate candidate = new WordCandidate();
                // Each object must carry name, package and image strings; getString throws on a
                // missing key, so one bad entry fails the whole list.
                candidate.word = theme.getString("name");
                candidate.key = theme.getString("package");
                candidate.source = theme.getString("image");
                themes.add(candidate);
            }
            // The response's cache headers decide how long Volley may serve this list from its
            // cache.
            return Response.success(themes, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(List<WordCandidate> themes) {
        this.listener.onResponse(themes);
    }
}
