/*
 * Lazy lookup of the tariff entry's additional info button. findViewById returns null if the view
 * does not contain it.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.tariff.TariffEntryView;

public final class TariffAdditionalInfoLookup implements Function0 {
    public final TariffEntryView view;

    public TariffAdditionalInfoLookup(TariffEntryView tariffEntryView) {
        this.view = tariffEntryView;
    }

    @Override
    public final Object invoke() {
        int i = TariffEntryView.DEFAULT_STYLE;
        return (Button) this.view.findViewById(de.talnolor.android.R.id.button_tariff_additional_info);
    }
}
