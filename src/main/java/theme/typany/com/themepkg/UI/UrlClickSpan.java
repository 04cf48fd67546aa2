/*
 * Clickable text span that opens its fixed URL with an ACTION_VIEW intent, started from the tapped
 * view's context.
 */
package theme.typany.com.themepkg.UI;

import android.text.style.ClickableSpan;
import android.view.View;

import theme.typany.com.themepkg.Utils.ThemeUtils;

public final class UrlClickSpan extends ClickableSpan {
    private final String url;

    public UrlClickSpan(String url) {
        this.url = url;
    }

    @Override
    public final void onClick(View widget) {
        ThemeUtils.view(widget.getContext(), this.url);
    }
}
