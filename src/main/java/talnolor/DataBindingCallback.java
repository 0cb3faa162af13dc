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

    @Override
    public Object invoke(Object arg1) {
        JourneyStore store;
        Location location;
        TariffSearchScreen screen;
        switch (this.kind) {
            case 0:
                store = (JourneyStore) this.target;
                store.liveMapSettings = (LiveMapSettings) arg1;
                return Unit.INSTANCE;
            default:
                location = (Location) arg1;
                screen = (TariffSearchScreen) this.target;
                RequestInputField requestInputField = screen.inputTarget;
                String str = null;
                if (requestInputField != null) {
                    requestInputField.setText(location != null ? location.name : null);
                }
                RequestInputField inputField = screen.inputTarget;
                if (inputField != null) {
                    inputField.setContentDescription(screen.requireContext().getString(de.talnolor.android.R.string.haf_descr_tariffsearchscreen_tariff_to, location != null ? location.name : str));
                }
                return Unit.INSTANCE;
        }
    }
}
