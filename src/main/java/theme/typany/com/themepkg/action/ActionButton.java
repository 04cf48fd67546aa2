/*
 * Drives the main action button through ActionState objects: setState shows the state's label and
 * intro text, and a click runs whichever state is current. released is volatile because a
 * background download thread polls it, stopping and discarding its file once release has been
 * called on the main thread.
 */
package theme.typany.com.themepkg.action;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ActionButton implements View.OnClickListener {
    final Context context;
    final Button button;
    final TextView intro;
    final View progress;
    final ButtonStateListener listener;
    private ActionState state;
    volatile boolean released;

    public ActionButton(Context context, Button button, TextView intro, View progress, ButtonStateListener listener) {
        this.context = context;
        this.button = button;
        this.intro = intro;
        this.progress = progress;
        this.listener = listener;
        button.setOnClickListener(this);
    }

    public void setState(ActionState state) {
        this.state = state;
        this.button.setText(state.label);
        this.intro.setText(state.intro);
    }

    @Override
    public void onClick(View v) {
        // Because state starts null, a click that arrives before the first setState fails.
        this.state.run(this);
    }

    public void release() {
        this.released = true;
    }
}
