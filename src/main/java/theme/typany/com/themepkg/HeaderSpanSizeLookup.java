/*
 * Makes grid position 0, the header, span two columns and every other cell one, so the header
 * fills a whole row.
 */
package theme.typany.com.themepkg;

import android.support.v7.widget.GridLayoutManager;

final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainActivity activity;

    HeaderSpanSizeLookup(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
