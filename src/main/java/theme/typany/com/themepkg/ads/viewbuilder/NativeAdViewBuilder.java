/*
 * Another AdViewBuilder with no overrides; the views it builds match the base class's views.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.view.ViewGroup;

public final class NativeAdViewBuilder extends AdViewBuilder {
    public NativeAdViewBuilder(Context context, ViewGroup container) {
        super(context, container);
    }
}
