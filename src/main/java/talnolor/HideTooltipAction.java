package talnolor;

import de.talnolor.tooltip.TooltipManager;

/** Hands the tooltip manager to the handlers of a shown tooltip. */
public final class HideTooltipAction {
    public final Object receiver;

    public HideTooltipAction(TooltipManager receiver) {
        this.receiver = receiver;
    }
}
