package talnolor;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.tariff.TariffInfoBoxView;

/**
 * Looks up the tariff price flexbox inside the info box view.
 */
public final class TariffPriceLayoutSupplier implements Function0 {
    public final TariffInfoBoxView view;

    public TariffPriceLayoutSupplier(TariffInfoBoxView tariffInfoBoxView) {
        this.view = tariffInfoBoxView;
    }

    @Override
    public final Object invoke() {
        // The lookup runs on every call with no caching. If no such view exists, findViewById
        // returns null.
        return (FlexboxLayout) this.view.findViewById(de.talnolor.android.R.id.flexbox_tariffinfo_price);
    }
}
