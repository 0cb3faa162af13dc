/*
 * Yields on demand the border color string of an entitlement's chip style.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;

public final class EntitlementDisplayAction implements Function0 {
    public final EntitlementMeta meta;

    public EntitlementDisplayAction(EntitlementMeta meta) {
        this.meta = meta;
    }

    @Override
    public final Object invoke() {
        ColorValue borderColor;
        // The display state is read on each invoke; a missing state, chip style or border color
        // gives null instead of throwing.
        UsageClientMessage display = this.meta.getDisplayState();
        if (display != null) {
            StatusStyle chipStyle = display.chipStyle;
            String color = (chipStyle == null || (borderColor = chipStyle.borderColor) == null) ? null : borderColor.value;
            return color;
        }
        return null;
    }
}
