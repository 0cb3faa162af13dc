/*
 * Function0 whose action depends on kind. Kind 0 navigates up from a ScreenHost and returns Unit;
 * any other value returns the ticket background image view found in a TariffEntryView.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.tariff.TariffEntryView;

public final class SwitchedSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchedSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                FragmentNavigator.of(((ScreenHost) target)).navigateUp();
                return Unit.INSTANCE;

            default:
                // Here target must be a TariffEntryView, or the cast throws ClassCastException.
                return ((TariffEntryView) target).findViewById(R.id.image_ticket_background);
        }
    }

}
