package talnolor;

import android.widget.PopupWindow;

/**
 * Dismiss hook for an IconMenuPopup; holds its owner but does nothing.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {

    public final IconMenuPopup owner;

    public DismissListener(IconMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        // Nothing to do when the popup is dismissed.
    }
}
