/*
 * Button state that opens the keyboard's market details page on click; the package-private
 * constructor lets subclasses reuse this action with different label and intro strings.
 */
package theme.typany.com.themepkg.action;

import airhotballoon.sparkle.sky.u8000000991.R;
import theme.typany.com.themepkg.Utils.ThemeUtils;

public class DownloadKeyboardState extends ActionState {
    public DownloadKeyboardState() {
        this(R.string.download_keyboard, R.string.download_keyboard_intro);
    }

    DownloadKeyboardState(int label, int intro) {
        super(label, intro);
    }

    @Override
    void run(ActionButton button) {
        ThemeUtils.view(button.context, ThemeUtils.MARKET_DETAILS + ThemeUtils.KEYBOARD_PACKAGE);
    }
}
