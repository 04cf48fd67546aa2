/*
 * Subclass of LinkMovementMethod that adds nothing to the inherited link tap handling.
 */
package theme.typany.com.themepkg.UI;

import android.text.method.LinkMovementMethod;

public final class ClickableMovementMethod extends LinkMovementMethod {
}
