/*
 * Finds the tariff description TextView inside the entry view when invoked, not at construction,
 * so the lookup happens only when the view is needed.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.tariff.TariffEntryView;

public final class TariffTextViewProvider implements Function0 {
    public final TariffEntryView entryView;

    public TariffTextViewProvider(TariffEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.entryView.findViewById(de.talnolor.android.R.id.text_tariff_description);
    }
}
