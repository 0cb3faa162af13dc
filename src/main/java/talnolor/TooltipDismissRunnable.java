/*
 * Dismisses the fragment's current tooltip and moves on to the next one when run. If the fragment
 * has no tooltip manager, run does nothing. Otherwise it removes the visible tooltip view before
 * it shows the next one.
 */
package talnolor;

import de.talnolor.tooltip.TooltipManager;

public final class TooltipDismissRunnable implements Runnable {
    public final TalnolorFragment owner;

    public TooltipDismissRunnable(TalnolorFragment talnolorFragment) {
        this.owner = talnolorFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TooltipManager tooltipManager = this.owner.tooltipBuilder;
        if (tooltipManager != null) {
            tooltipManager.removeTooltipView();
            tooltipManager.showNextTooltip();
        }
    }
}
