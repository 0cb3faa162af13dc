/*
 * Routes clicks on a view to a ToggleHost.
 */
package talnolor;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleHost owner;

    public ToggleClickListener(ToggleHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ToggleHost host = this.owner;
        // In toggle mode a click only toggles, and the host's own click listener is not called.
        if (host.toggleMode) {
            host.toggle();
            return;
        }
        View.OnClickListener onClickListener = host.clickListener;
        // Outside toggle mode, a null listener makes the click do nothing.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
