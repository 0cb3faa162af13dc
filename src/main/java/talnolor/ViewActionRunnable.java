/*
 * Runnable whose action depends on mode: 0 re-enables an ActionFragment's action item, and any
 * other value dismisses a DismissibleDialog.
 */
package talnolor;

public final class ViewActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ViewActionRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Re-enables the fragment's action item, if present
                ActionItem actionItem = ((ActionFragment) target).actionItem;
                if (actionItem != null) {
                    actionItem.setEnabled(true);
                }
                return;
            }
            // The target must have the type that its mode expects, or the cast throws
            // ClassCastException.
            default:
                ((DismissibleDialog) target).dismiss();
                return;
        }
    }
}
