/*
 * Process-wide queue of usage events that are posted in batches to a pingback endpoint. record
 * appends under the instance lock. send takes a snapshot of the queue, clears it, and posts the
 * batch from a new thread as the uid and the comma-joined event names. On any I/O failure or
 * non-200 reply, the batch goes back to the front of the queue, so the event order survives until
 * the next send. getInstance returns null until init has run.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PingBackManager {
    private static PingBackManager instance;
    private final List<PingBackEvents> events = new ArrayList<>();

    public static void init(Context context) {
        if (instance == null) {
            instance = new PingBackManager();
        }
    }

    public static PingBackManager getInstance() {
        return instance;
    }

    public synchronized void record(PingBackEvents event) {
        this.events.add(event);
    }

    public synchronized void send() {
        // An empty queue starts no thread and makes no request.
        if (this.events.isEmpty()) {
            return;
        }
        // Copying before clearing lets record keep appending while the post runs; for example, a
        // queue of [SHARE, KEYBOARD_INSTALLED] is sent as events=SHARE,KEYBOARD_INSTALLED.
        List<PingBackEvents> sending = new ArrayList<>(this.events);
        this.events.clear();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://www.themes.example/api/pingback").openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(("uid=" + ThemeUtils.uid + "&events="
                        + TextUtils.join(",", sending)).getBytes(StandardCharsets.UTF_8));
                if (connection.getResponseCode() != 200) {
                    throw new IOException("pingback refused");
                }
            } catch (IOException e) {
                // Kept for the next send.
                synchronized (this) {
                    // Inside the lambda, this is the manager, so re-queuing takes the same lock as
                    // record and send; inserting at index 0 puts the failed batch ahead of any
                    // events recorded meanwhile.
                    this.events.addAll(0, sending);
                }
            }
        }).start();
    }
}
