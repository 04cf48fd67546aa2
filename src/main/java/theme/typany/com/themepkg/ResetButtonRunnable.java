/*
 * Shows an optional message as a short toast, then rebuilds the action button's state; a null
 * message resets the button without any toast.
 */
package theme.typany.com.themepkg;

import android.widget.Toast;

final class ResetButtonRunnable implements Runnable {
    final MainActivity activity;
    final String msg;

    ResetButtonRunnable(MainActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (this.msg != null) {
            Toast.makeText(this.activity, this.msg, Toast.LENGTH_SHORT).show();
        }
        this.activity.initializeStateButton();
    }
}
