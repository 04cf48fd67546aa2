/*
 * Receives the outcome of the online theme request on the activity's thread. The loading spinner
 * is always hidden; a List result is handed to the grid, and anything else, such as a Volley
 * error, shows the no-network panel.
 */
package theme.typany.com.themepkg;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import theme.typany.com.themepkg.lexicon.WordCandidate;

final class OnlineThemeHandler extends Handler {
    final MainActivity activity;

    OnlineThemeHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.mLoading.setVisibility(8);
        if (msg.obj instanceof List) {
            this.activity.notifyToShowData((List<WordCandidate>) msg.obj);
        } else {
            this.activity.mNoNetworkLayout.setVisibility(0);
        }
    }
}
