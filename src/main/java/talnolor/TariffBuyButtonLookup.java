/*
 * Finds the tariff buy button inside one TariffEntryView each time it is invoked. It returns null
 * when the view holds no such id.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.tariff.TariffEntryView;

public final class TariffBuyButtonLookup implements Function0 {
    public final TariffEntryView view;

    public TariffBuyButtonLookup(TariffEntryView tariffEntryView) {
        this.view = tariffEntryView;
    }

    @Override
    public final Object invoke() {
        int stable = TariffEntryView.$stable;
        return (Button) this.view.findViewById(de.talnolor.android.R.id.button_tariff_buy);
    }
}
