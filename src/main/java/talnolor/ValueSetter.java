/*
 * Function that fills a TariffSearchScreen's start field from a location. The switch has only a
 * default branch, so every kind sets the field's text to the location name and its content
 * description from a formatted string.
 */
package talnolor;

import de.talnolor.ui.draganddrop.view.RequestInputField;
import kotlin.jvm.functions.Function1;

public final class ValueSetter implements Function1 {
    public final int kind;
    public final Object to;

    public ValueSetter(int kind, Object to) {
        this.kind = kind;
        this.to = to;
    }

    /** Kind 0 stands apart as JourneyFlagSetter. */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            default: {
                // A null location gives null text and a null format argument.
                Location location = (Location) obj;
                TariffSearchScreen tariffSearchScreen = (TariffSearchScreen) this.to;
                RequestInputField requestInputField = tariffSearchScreen.inputStart;
                // Each use re-reads and null-checks inputStart, so an unset field is skipped
                // without failing.
                if (requestInputField != null) {
                    requestInputField.setText(location != null ? location.getName() : null);
                }
                RequestInputField requestInputField2 = tariffSearchScreen.inputStart;
                if (requestInputField2 != null) {
                    requestInputField2.setContentDescription(tariffSearchScreen.requireContext().getString(de.talnolor.android.R.string.haf_descr_tariffsearchscreen_tariff_from, location != null ? location.getName() : null));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
