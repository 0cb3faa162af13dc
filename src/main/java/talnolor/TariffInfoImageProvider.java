/*
 * When invoked, finds the multiple-tariff image view inside the stored tariff info box and returns
 * it, or null if the box has no such view.
 */
package talnolor;

import android.widget.ImageView;

import de.talnolor.android.R;
import de.talnolor.tariff.TariffInfoBoxView;

public final class TariffInfoImageProvider implements Function0 {
    public final TariffInfoBoxView tariffInfoBox;

    public TariffInfoImageProvider(TariffInfoBoxView tariffInfoBoxView) {
        this.tariffInfoBox = tariffInfoBoxView;
    }

    @Override
    public final Object invoke() {
        int i10 = TariffInfoBoxView.DEFAULT_STATE;
        return (ImageView) this.tariffInfoBox.findViewById(R.id.image_tariff_info_multiple_tariff);
    }
}
