/*
 * Same market action as the download state, but with labels for a keyboard that is already
 * installed.
 */
package theme.typany.com.themepkg.action;

import airhotballoon.sparkle.sky.u8000000991.R;

public final class UpdateKeyboardState extends DownloadKeyboardState {
    public UpdateKeyboardState() {
        super(R.string.update_keyboard, R.string.update_keyboard_intro);
    }
}
