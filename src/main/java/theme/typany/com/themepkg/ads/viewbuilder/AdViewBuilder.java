/*
 * Inflates the native ad layout without attaching it, fills in the title and text, and starts an
 * asynchronous icon load through the shared ImageLoader. Callers add the returned view to the
 * container themselves.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import airhotballoon.sparkle.sky.u8000000991.R;
import theme.typany.com.themepkg.ads.nativead.NativeAdData;

public abstract class AdViewBuilder {
    final Context context;
    final ViewGroup container;

    AdViewBuilder(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public View build(NativeAdData ad) {
        // Passing the container with attach set to false gives the view the container's layout
        // params without adding it as a child.
        View view = LayoutInflater.from(this.context).inflate(R.layout.native_ad, this.container, false);
        ((TextView) view.findViewById(R.id.ad_title)).setText(ad.title);
        ((TextView) view.findViewById(R.id.ad_text)).setText(ad.text);
        ImageLoader.getInstance().displayImage(ad.icon, (ImageView) view.findViewById(R.id.ad_icon));
        return view;
    }
}
