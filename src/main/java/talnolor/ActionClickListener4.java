/*
 * Forwards every click to the captured action's perform method and ignores which view was clicked.
 */
package talnolor;

import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener {
    public final ActionViewHolder.Action action;

    public ActionClickListener4(ActionViewHolder.Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.perform();
    }
}
