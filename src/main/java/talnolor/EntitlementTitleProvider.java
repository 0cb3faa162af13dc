/*
 * On invoke, returns the value of the status-style color from the entitlement's display state. It
 * returns null as soon as the display state, its status style or that style's color is missing.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.tariff.WebviewTariffEntryView;

public final class EntitlementTitleProvider implements Function0 {
    public final EntitlementMeta entitlementMeta;

    public EntitlementTitleProvider(EntitlementMeta entitlementMeta) {
        this.entitlementMeta = entitlementMeta;
    }

    @Override
    public final Object invoke() {
        StatusStyle statusStyle;
        int defaultState = WebviewTariffEntryView.DEFAULT_STATE;
        UsageClientMessage displayState = this.entitlementMeta.getDisplayState();
        if (displayState == null || (statusStyle = displayState.statusStyle) == null) {
            return null;
        }
        ColorValue colorValue = statusStyle.color;
        if (colorValue == null) {
            return null;
        }
        // Returns the raw value inside ColorValue, not the wrapper itself.
        return colorValue.value;
    }
}
