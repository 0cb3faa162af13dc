package talnolor;

import de.talnolor.tooltip.TooltipManager;

/**
 * Shows the current tooltip again after a configuration change, placed for the new layout.
 */
public final class ConfigurationChangedRunnable implements Runnable {
    public final TalnolorFragment fragment;

    public ConfigurationChangedRunnable(TalnolorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TooltipManager tooltips = fragment.getTooltipBuilder();
        if (tooltips != null && tooltips.tooltipView != null) {
            tooltips.removeTooltipView();
            tooltips.showNextTooltip();
        }
    }
}
