/*
 * Asked to rebuild the button, with a message to show or null for none.
 */
package theme.typany.com.themepkg.action;

public interface ButtonStateListener {
    void reset(String msg);
}
