/*
 * Fetches one native ad as a JSON object from its config URL, fills a NativeAdData and passes it
 * to the listener; any network or JSON error leaves no ad delivered. register makes a view open
 * the ad's link on click, and release detaches that click handler. load blocks on network I/O, so
 * it belongs off the main thread.
 */
package theme.typany.com.themepkg.ads.nativead;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.ads.NativeAdLoadListener;

public final class NativeAdLoader {
    private final String config;
    private NativeAdLoadListener listener;
    private NativeAdData ad;
    private View view;

    public NativeAdLoader(String config) {
        this.config = config;
    }

    public void setListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    void load() {
        try (InputStream in = new URL(this.config).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            NativeAdData ad = new NativeAdData();
            // The ad is stored before its fields are read, so a JSON error leaves a partly filled
            // ad here that the listener never receives.
            this.ad = ad;
            ad.source = json.getString("source");
            ad.title = json.getString("title");
            ad.text = json.getString("text");
            ad.icon = json.getString("icon");
            ad.link = json.getString("link");
            // setListener must be called before load; otherwise this call throws, and the catch
            // does not cover that exception.
            this.listener.onAdLoaded(ad);
        } catch (IOException | JSONException e) {
            // No native ad: MainActivity hides its container.
        }
    }

    public void register(View view) {
        this.view = view;
        view.setOnClickListener(v -> ThemeUtils.view(v.getContext(), this.ad.link));
    }

    public void release() {
        if (this.view != null) {
            this.view.setOnClickListener(null);
        }
    }
}
