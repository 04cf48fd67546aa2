/*
 * Button state for when the keyboard can apply themes; a click sends the keyboard's apply-theme
 * intent, carrying this theme's uid.
 */
package theme.typany.com.themepkg.action;

import airhotballoon.sparkle.sky.u8000000991.R;
import theme.typany.com.themepkg.Utils.ThemeUtils;

public final class ApplyState extends ActionState {
    public ApplyState() {
        super(R.string.apply, R.string.apply_intro);
    }

    @Override
    void run(ActionButton button) {
        button.context.startActivity(ThemeUtils.getApplyThemeIntent());
    }
}
