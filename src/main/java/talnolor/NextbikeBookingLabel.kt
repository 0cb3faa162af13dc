package talnolor

import de.talnolor.spf.R
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel

/**
 * Builds the Nextbike number label of a booking.
 */
class NextbikeBookingLabel(@JvmField val viewModel: NextbikeBookingDetailsViewModel) : Func1 {

    /**
     * A null holder passes a null bike number to the format string.
     */
    override fun invoke(p1: Any?): Any? {
        val h = p1 as Holder?
        return viewModel.repository.context.getString(R.string.haf_xbook_nextbike_no, h?.bikeNumber)
    }
}
