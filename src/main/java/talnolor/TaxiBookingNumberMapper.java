/*
 * Turns a usage object into the localized booking-number text for the taxi booking details view
 * model.
 */
package talnolor;

import de.talnolor.spf.viewmodel.TaxiBookingDetailsViewModel;

public final class TaxiBookingNumberMapper implements Function1 {
    public final TaxiBookingDetailsViewModel viewModel;

    public TaxiBookingNumberMapper(TaxiBookingDetailsViewModel taxiBookingDetailsViewModel) {
        this.viewModel = taxiBookingDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        String bookingNumber;
        TaxiBookingDetailsViewModel viewModel = this.viewModel;
        UsageBase usageBase = (UsageBase) obj;
        AppContextHolder contextHolder = viewModel.repository;
        if (usageBase != null) {
            bookingNumber = usageBase.getBookingNumber();
        } else {
            bookingNumber = null;
        }
        String text = null;
        if (bookingNumber != null) {
            // The booking number is passed as the single format argument of the string resource.
            text = contextHolder.context.getString(de.talnolor.spf.R.string.haf_xbook_booking_number, new Object[]{bookingNumber});
        }
        // A null usage, or a usage with no booking number, gives the empty string instead of null.
        return text == null ? "" : text;
    }
}
