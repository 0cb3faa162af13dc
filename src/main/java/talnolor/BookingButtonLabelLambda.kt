/*
 * Picks the label for the booking button: true gives the back string, false the open string, both
 * read through the repository's context.
 */
package talnolor

import de.talnolor.spf.R
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel

internal class BookingButtonLabelLambda(val viewModel: NextbikeBookingDetailsViewModel) : (Boolean) -> String {

    override fun invoke(booked: Boolean): String {
        val repository = viewModel.repository
        val label = if (booked) R.string.haf_back else R.string.haf_xbook_open
        return repository.context.getString(label)
    }
}
