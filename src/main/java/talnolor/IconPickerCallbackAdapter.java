/*
 * Handles a location result for the taxi booking screen. A non-null location is applied to the
 * booking request parameters as a station selection, and the start text is then set on the UI
 * thread. The result code is ignored, and target must be a TaxiBookingFragment.
 */
package talnolor;

import de.talnolor.tariff.xbook.ui.TaxiBookingFragment;
import de.talnolor.utils.AppUtils;

public final class IconPickerCallbackAdapter implements LocationResultCallback {
    public final Object target;

    public IconPickerCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onTariffResult(int result, Location location5) {
        if (location5 != null) {
            TaxiBookingFragment taxiBookingFragment = (TaxiBookingFragment) this.target;
            taxiBookingFragment.getBookingViewModel().getConReqParams().update(new StationSelectAction(1, location5));
            AppUtils.runOnUiThread(new SetStartTextRunnable(taxiBookingFragment, location5));
        }
    }
}
