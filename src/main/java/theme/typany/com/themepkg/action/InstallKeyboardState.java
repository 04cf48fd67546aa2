/*
 * Button state for when the keyboard installer file has been downloaded; a click hands that stored
 * file to the system package installer through a file Uri with the APK MIME type.
 */
package theme.typany.com.themepkg.action;

import android.content.Intent;
import android.net.Uri;

import airhotballoon.sparkle.sky.u8000000991.R;
import theme.typany.com.themepkg.Utils.ThemeUtils;

public final class InstallKeyboardState extends ActionState {
    public InstallKeyboardState() {
        super(R.string.install_keyboard, R.string.install_keyboard_intro);
    }

    @Override
    void run(ActionButton button) {
        button.context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(ThemeUtils.keyboardApk), "application/vnd.android.package-archive"));
    }
}
