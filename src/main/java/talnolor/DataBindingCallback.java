/*
 * Callback whose kinds all take the same branch. That branch puts the chosen location's name into
 * the tariff screen's input field, both as its text and as its accessibility description.
 */
package talnolor;

import de.talnolor.ui.draganddrop.view.RequestInputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DataBindingCallback implements Function1 {

    public final int kind;
    public final Object target;

    public DataBindingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 0 stands apart as LiveMapSettingsSetter. */
    @Override
    public Object invoke(Object arg1) {
        Location location;
        TariffSearchScreen screen;
        switch (this.kind) {
            default:
                // The argument must be a Location or null, and the target must be a
                // TariffSearchScreen; a null location sets the text to null.
                location = (Location) arg1;
                screen = (TariffSearchScreen) this.target;
                RequestInputField requestInputField = screen.inputTarget;
                String str = null;
                if (requestInputField != null) {
                    requestInputField.setText(location != null ? location.getName() : null);
                }
                // inputTarget is read again here, and each of the two updates is skipped while the
                // field is null.
                RequestInputField inputField = screen.inputTarget;
                if (inputField != null) {
                    // With a null location, the name passed into the formatted description is
                    // null.
                    inputField.setContentDescription(screen.requireContext().getString(de.talnolor.android.R.string.haf_descr_tariffsearchscreen_tariff_to, location != null ? location.getName() : str));
                }
                return Unit.INSTANCE;
        }
    }
}
