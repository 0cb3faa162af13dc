/*
 * A click listener whose type picks the action. Type 0 dismisses a ClosableDialog target; any
 * other type asks an OnlineOfflineSearchButton target's search listener for a search.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.OnlineOfflineSearchButton;

public final class ResetClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ResetClickListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target must be of the class this type expects, or the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                ((ClosableDialog) target).dismiss();
                return;
            default:
                {
                    OnlineOfflineSearchButton.SearchListener listener = ((OnlineOfflineSearchButton) target).searchListener;
                    // A button with no listener set ignores the click.
                    if (listener != null) {
                        listener.onSearchRequested(true);
                    }
                    return;
                }
        }
    }
}
