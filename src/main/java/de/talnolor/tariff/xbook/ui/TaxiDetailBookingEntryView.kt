/*
 * Taxi detail variant of the booking row. It uses its own layout and wraps a non-blank price in a
 * format string. It adds a customer id field. The date is not taken from the order but set only
 * through setStartTime.
 */
package de.talnolor.tariff.xbook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import de.talnolor.android.R

import haf.BookingPrice
import haf.TaxiDetailViewInitializer

class TaxiDetailBookingEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BookingEntryView(context, attrs) {

    /**
     * The lazy delegate resolves the view on first access, which is after the base init has
     * inflated the layout.
     */
    private val customerUidView by lazy(TaxiDetailViewInitializer(this))

    override fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.haf_view_taxi_detail_booking_entry, this, true)
    }

    override fun formatPrice(orderPrice: BookingPrice?): String {
        // A blank base result stays empty instead of being wrapped in the format string.
        return super.formatPrice(orderPrice).takeIf { !it.isBlank() }?.let {
            resources.getString(R.string.haf_xbook_booking_price_format, it)
        } ?: ""
    }

    /**
     * The order setter calls this method, so leaving it empty keeps bookingTime from filling the
     * date view.
     */
    override fun setBookingDateTime(sourceOfBookingToString: String?) {
        // intentionally empty; the date is set via setStartTime
    }

    fun setStartTime(sourceOfBookingToString: String?) {
        // Calling super bypasses the empty override and uses the base date and time formatting.
        super.setBookingDateTime(sourceOfBookingToString)
    }

    fun setCustomerUid(customerUid: String?) {
        // A null id clears the field instead of leaving the old text.
        customerUidView?.run { text = customerUid ?: "" }
    }

}
