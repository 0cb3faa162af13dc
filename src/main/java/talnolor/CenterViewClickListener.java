/*
 * Turns a click into the owning adapter listener's current-position click.
 */
package talnolor;

import android.view.View;

public final class CenterViewClickListener implements View.OnClickListener {
    public final DialItemAdapter owner;

    public CenterViewClickListener(DialItemAdapter adapter) {
        this.owner = adapter;
    }

    /**
     * The listener is read on each click, so later changes to it take effect.
     */
    @Override
    public void onClick(View view) {
        // Clicks are ignored while there is no listener.
        DialItemAdapter.OnDialActionListener listener = owner.listener;
        if (listener != null) {
            listener.onCurrentPositionClick();
        }
    }
}
