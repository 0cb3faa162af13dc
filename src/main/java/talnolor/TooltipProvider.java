/*
 * Factory producing a TooltipManager tied to a given window.
 */
package talnolor;

import android.view.Window;

import de.talnolor.tooltip.TooltipManager;

public interface TooltipProvider {
    TooltipManager createTooltip(Window window);
}
