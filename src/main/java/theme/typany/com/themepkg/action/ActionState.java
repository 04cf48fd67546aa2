/*
 * Base for button states: label and intro are string resource ids, and run performs the click's
 * action.
 */
package theme.typany.com.themepkg.action;

public abstract class ActionState {
    final int label;
    final int intro;

    ActionState(int label, int intro) {
        this.label = label;
        this.intro = intro;
    }

    abstract void run(ActionButton button);
}
