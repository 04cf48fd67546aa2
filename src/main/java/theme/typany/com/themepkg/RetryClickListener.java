/*
 * Try again handler for the no-network panel: sends the theme list request again, hides that panel
 * (8 is GONE) and shows the loading animation.
 */
package theme.typany.com.themepkg;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final MainActivity activity;

    RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestOnlineTheme();
        this.activity.mNoNetworkLayout.setVisibility(8);
        this.activity.showLoadingAnim();
    }
}
