/*
 * On click, asks the activity to share the theme, passing the app's version name as read from the
 * package manager.
 */
package theme.typany.com.themepkg;

import android.view.View;

import theme.typany.com.themepkg.Utils.ThemeUtils;

final class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.ShareTheme(ThemeUtils.getVersionName(this.activity));
    }
}
