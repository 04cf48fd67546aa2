/*
 * Passes a request's outcome, either a theme list or a Volley error, to the handler it holds
 * weakly, and drops the outcome if that handler is gone; handlerRef must be set before any answer
 * arrives.
 */
package theme.typany.com.themepkg.Utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public final class OnlineThemeLoader {
    public WeakReference<Handler> handlerRef;

    void deliver(Object answer) {
        Handler handler = this.handlerRef.get();
        if (handler != null) {
            handler.obtainMessage(0, answer).sendToTarget();
        }
    }
}
