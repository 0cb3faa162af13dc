/*
 * Supplier whose type code picks one of three actions on its target. Type 0 invokes a function and
 * returns Unit, and type 1 builds a key from the options screen's prefix. Any other code finds a
 * list view inside a tariff info box.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.tariff.TariffInfoBoxView;
import de.talnolor.ui.view.CustomListView;

public final class DelegatingSupplier implements Function0 {
    public final Object target;
    public final int type;

    public DelegatingSupplier(int i10, Object obj) {
        this.type = i10;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i10 = this.type;
        Object obj = this.target;
        switch (i10) {
            case 0:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 1:
                String string = ((OptionsScreen) obj).getOptionsConfig().keyPrefix;
                // A null prefix yields the bare key optionVia.
                if (string == null) {
                    string = "";
                }
                return string.concat("optionVia");
            default:
                int i11 = TariffInfoBoxView.DEFAULT_STATE;
                return (CustomListView) ((TariffInfoBoxView) obj).findViewById(R.id.rt_lower_message_list);
        }
    }
}
