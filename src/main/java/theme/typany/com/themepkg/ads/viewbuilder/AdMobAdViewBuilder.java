/*
 * Builder subclass that adds nothing, so it inflates native ads exactly as AdViewBuilder does.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.view.ViewGroup;

public final class AdMobAdViewBuilder extends AdViewBuilder {
    public AdMobAdViewBuilder(Context context, ViewGroup container) {
        super(context, container);
    }
}
