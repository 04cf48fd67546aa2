/*
 * Button state for when neither the market nor the keyboard is present. A click swaps the button
 * for a progress view and downloads the keyboard installer on a new thread. The download stops
 * early if the button is released. Otherwise it reports through the button's listener, with no
 * message on success and the failure text on failure.
 */
package theme.typany.com.themepkg.action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import airhotballoon.sparkle.sky.u8000000991.R;
import theme.typany.com.themepkg.Utils.ThemeUtils;

public final class NoMarketState extends ActionState {
    public NoMarketState() {
        super(R.string.download_keyboard, R.string.no_market_intro);
    }

    @Override
    void run(ActionButton button) {
        button.button.setVisibility(8);
        button.progress.setVisibility(0);
        new Thread(() -> download(button)).start();
    }

    private static void download(ActionButton button) {
        // Written under another name first, so that a broken download never counts as downloaded.
        File part = new File(ThemeUtils.keyboardApk.getPath() + ".part");
        boolean done;
        try (InputStream in = new URL("http://www.themes.example/keyboard.apk").openStream();
             OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            // The loop ends at end of stream, where read returns -1, or as soon as the button is
            // released.
            for (int n; (n = in.read(buffer)) > 0 && !button.released; ) {
                out.write(buffer, 0, n);
            }
            done = true;
        } catch (IOException e) {
            done = false;
        }
        // Once the button is released, the partial file is deleted and the listener is never
        // called.
        if (button.released) {
            part.delete();
            return;
        }
        // The rename is attempted only when the copy loop finished without an I/O error; a failed
        // rename also produces the failure message.
        button.listener.reset(done && part.renameTo(ThemeUtils.keyboardApk) ? null : button.context.getString(R.string.download_failed));
    }
}
