/*
 * A click listener that asks the location share dialog to update its time display for a fixed
 * label and anchor view.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

public final class TextClickListener implements View.OnClickListener {
    public final View anchor;
    public final LocationShareDialog controller;

    public final TextView label;

    public TextClickListener(LocationShareDialog locationShareDialog, TextView textView, View view) {
        this.controller = locationShareDialog;
        this.label = textView;
        this.anchor = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The first argument is always null here, and only the captured label and anchor vary
        // between listeners.
        this.controller.updateTime(null, this.label, this.anchor);
    }
}
