/*
 * Names of the usage events that are queued and sent in pingback batches.
 */
package theme.typany.com.themepkg.Utils;

public enum PingBackEvents {
    SHARE, NO_MARKET_NO_KEYBOARD, KEYBOARD_INSTALLED, KEYBOARD_NOT_INSTALLED
}
