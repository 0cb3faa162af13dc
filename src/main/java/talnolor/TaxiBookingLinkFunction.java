/*
 * One-argument function that casts its input to ExternalLink and returns
 * ExternalLinkTaxiBookingViewModel.connectionOf for it. Input of any other type fails the cast.
 */
package talnolor;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.xbook.ui.ExternalLinkTaxiBookingViewModel;

public final class TaxiBookingLinkFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ExternalLinkTaxiBookingViewModel.connectionOf((ExternalLink) obj);
    }
}
