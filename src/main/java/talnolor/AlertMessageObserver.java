/*
 * Turns each observed Integer into a modal alert: the value is treated as a string resource id
 * resolved through the fragment's context, and the dialog gets an OK button with an
 * OkClickListener before it is shown.
 */
package talnolor;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment;

public final class AlertMessageObserver implements Observer2 {
    public final TaxiBookingFragment fragment;

    public AlertMessageObserver(TaxiBookingFragment taxiBookingFragment) {
        this.fragment = taxiBookingFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Any value that is not an Integer throws ClassCastException here.
        int intValue = ((Integer) value).intValue();
        TaxiBookingFragment taxiBookingFragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(taxiBookingFragment.requireContext());
        AlertController.AlertParams params = builder.a;
        params.f = taxiBookingFragment.requireContext().getString(intValue);
        OkClickListener okClickListener = new OkClickListener();
        params.k = params.a.getText(R.string.haf_ok);
        params.l = okClickListener;
        builder.a().show();
    }
}
