/*
 * Runnable that sets the given ExpandableView to expanded when run; it never collapses the view.
 */
package talnolor;

import de.talnolor.ui.view.ExpandableView;

public final class ExpandRunnable implements Runnable {
    public final ExpandableView target;

    public ExpandRunnable(ExpandableView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.setExpanded(true);
    }
}
