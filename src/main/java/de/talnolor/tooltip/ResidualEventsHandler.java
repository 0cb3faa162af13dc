/*
 * Hands touches that a tooltip window leaves unconsumed to the underlying app window, shifting
 * their coordinates into that window's decor view. For a targeted tooltip, a finger lift that the
 * app window handled hides the tooltip through the manager held by HideTooltipAction.
 */
package de.talnolor.tooltip;

import android.view.MotionEvent;
import android.view.Window;

import talnolor.HideTooltipAction;

public final class ResidualEventsHandler implements TooltipView.ResidualEventsListener {
    public final Window window;
    public final Tooltip tooltip;
    public final HideTooltipAction manager;

    public ResidualEventsHandler(Window window, Tooltip tooltip, HideTooltipAction manager) {
        this.window = window;
        this.tooltip = tooltip;
        this.manager = manager;
    }

    /** @return whether the event should be considered to be handled */
    public final boolean handleTouchEvent(MotionEvent ev) {
        boolean result;
        int[] offset = new int[2];
        Window window = this.window;
        window.getDecorView().getLocationOnScreen(offset);
        // The event itself is moved, so the caller sees the shift. For example, a decor at screen
        // (0, 80) turns a touch at y 300 into y 220.
        ev.offsetLocation(-offset[0], -offset[1]);
        result = window.superDispatchTouchEvent(ev);
        Tooltip tooltip = this.tooltip;
        if (tooltip.displayMode == Tooltip.DisplayMode.TARGETED) {
            HideTooltipAction manager = this.manager;
            if (ev.getAction() == MotionEvent.ACTION_UP && result)
                ((TooltipManager) manager.receiver).hideTooltip(tooltip.key);
        }
        return result;
    }
}
