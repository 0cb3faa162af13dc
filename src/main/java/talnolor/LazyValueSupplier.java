/*
 * Multi-purpose Function0 whose behaviour is chosen by $r8$classId, with source cast to the type
 * that branch needs.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.tariff.WebviewTariffEntryView;

public final class LazyValueSupplier implements Function0 {
    public final int $r8$classId;
    public final Object source;

    public LazyValueSupplier(int i, Object obj) {
        this.$r8$classId = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Branch 0 maps the card's navigationProgress through LiveDataMapper, with a
                // ProxyFunction bound to the card.
                NavigationCard card = (NavigationCard) this.source;
                return LiveDataMapper.map(card.navigationProgress, new ProxyFunction(1, card));
            default:
                int i = WebviewTariffEntryView.DEFAULT_STATE;
                // Any other id treats source as EntitlementMeta and walks display state, then chip
                // style, then fill colour.
                UsageClientMessage displayState = ((EntitlementMeta) this.source).getDisplayState();
                if (displayState != null) {
                    StatusStyle statusStyle = displayState.chipStyle;
                    if (statusStyle != null) {
                        ColorValue fillColor = statusStyle.fillColor;
                        if (fillColor != null) {
                            return fillColor.a;
                        }
                    }
                }
                // Null is returned as soon as any link in the chain is missing, so callers must
                // handle a null value.
                return null;
        }
    }
}
