package talnolor;

import android.view.View;

import de.talnolor.tooltip.Tooltip;
import de.talnolor.tooltip.TooltipManager;

/** The close button of a tooltip: counts the dismissal and shows the next tooltip. */
public final class CloseButtonListener implements View.OnClickListener {
    public final TooltipManager manager;
    public final Tooltip tooltip;

    public CloseButtonListener(TooltipManager manager, Tooltip tooltip) {
        this.manager = manager;
        this.tooltip = tooltip;
    }

    @Override
    public final void onClick(View view) {
        manager.recordDismissal(tooltip);
    }
}
