/*
 * A row view for the booking list. init inflates the layout and looks up the child views by id.
 * Assigning order fills in the date, provider label and provider icon, while price and status are
 * set separately through setPrice, setStatus or setError. Subclasses can swap the layout through
 * inflateLayout and change date or price formatting through the open methods. Every child view is
 * nullable and accessed with ?., so a layout lacking an id just skips that field.
 */
package de.talnolor.tariff.xbook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import de.talnolor.android.R
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.getCurrencyString
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.extension.getDateString
import de.talnolor.utils.extension.getTimeString

import haf.BookingItem
import haf.BookingPrice
import haf.BookingStatus
import haf.DateTimeValue
import haf.DefaultBookingStatusPresenter
import haf.TaxiBookingStatusPresenter
import haf.XBookOrder

/**
 * Single item in the list of all bookings visualizing the most important information.
 */
open class BookingEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These are nullable because findViewById returns null when the inflated layout has no view
     * with that id.
     */
    protected val priceView: TextView?
    protected val dateView: TextView?
    protected val providerView: TextView?
    protected val providerIconView: ImageView?
    protected val statusView: BookingStatusView?

    var order: XBookOrder? = null
        set(value) {
            // The order is stored first, and setStatus later reads its providerId to choose a
            // presenter.
            field = value
            // Assigning null only stores it. The views keep whatever they showed before.
            if (value != null) {
                val sourceOfBookingToString = value.booking.bookingTime
                setBookingDateTime(sourceOfBookingToString)
                // The first lookup is bookee-type specific. The bookee type is taken from the
                // first item only for provider "stadtmobil_emobil" and only if that item is a
                // BookingItem. For provider "abc", the name looked up is
                // "haf_xbook_bookee_type_abc_null".
                val res = resources
                // a missing bookee type ends up as "null" in the resource name
                var providerResId = res.getIdentifier(
                    "haf_xbook_bookee_type_${value.providerId()}_${if (value.providerId() == "stadtmobil_emobil") (value.booking.items.firstOrNull() as? BookingItem)?.details?.bookee?.bookeeType else null}",
                    "string",
                    context.packageName
                )
                // getIdentifier returns 0 when no resource matches, so the generic
                // "haf_xbook_provider_<id>" name is tried next.
                if (providerResId <= 0) {
                    providerResId = res.getIdentifier("haf_xbook_provider_" + value.providerId(), "string", context.packageName)
                }
                // If neither name exists, the provider text is left unchanged.
                if (providerResId > 0) {
                    providerView?.setText(providerResId)
                }
                providerIconView?.run {
                    setImageResource(
                        ProductResourceProvider(
                            this@BookingEntryView.context,
                            "prod_" + value.providerId()
                        ).drawableResourceId
                    )
                }
            }
        }

    /**
     * inflateLayout runs here, inside the base constructor. An override therefore must not read
     * its own subclass's properties, which are not initialized yet.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflateLayout()
        // The lookups must follow inflation, because the inflated views are attached to this
        // layout.
        priceView = findViewById(R.id.text_booking_price)
        dateView = findViewById(R.id.text_booking_date)
        providerView = findViewById(R.id.text_booking_provider)
        providerIconView = findViewById(R.id.icon_booking_provider)
        statusView = findViewById(R.id.view_booking_status)
    }

    open fun inflateLayout(): View {
        // With attachToRoot true, inflate returns this FrameLayout rather than the layout's root
        // view.
        return LayoutInflater.from(context).inflate(R.layout.haf_view_booking_entry, this, true)
    }

    /**
     * Sets the booking date and time parsed from the given timestamp string.
     */
    open fun setBookingDateTime(sourceOfBookingToString: String?) {
        dateView?.run {
            var dateTimeText: String? = null
            // A null or non-numeric string, such as "abc", gives null, and the date text becomes
            // empty.
            val dateTimeValue: DateTimeValue? = sourceOfBookingToString?.toLongOrNull()?.let { DateTimeValue(it) }
            if (dateTimeValue != null) {
                val date = dateTimeValue.getDateString(this@BookingEntryView.context, includeWeekday = true)
                val time = dateTimeValue.getTimeString(this@BookingEntryView.context)
                dateTimeText = this@BookingEntryView.context.getString(de.talnolor.spf.R.string.haf_xbook_booking_datetime, date, time)
            }
            text = dateTimeText ?: ""
        }
    }

    open fun formatPrice(orderPrice: BookingPrice?): String {
        // An empty string is returned unless both the amount and the currency are present.
        val priceValue = orderPrice?.amount?.toInt()
        val priceCurrency = orderPrice?.currency
        return if (priceValue != null && priceCurrency != null) context.getCurrencyString(priceValue, priceCurrency) else ""
    }

    /**
     * Sets an error message instead of the booking provider name, empties price and date and shows the error status.
     */
    fun setError(@StringRes messageRes: Int) {
        // Price and date are emptied, so an error row shows only the message and the status.
        priceView?.text = ""
        dateView?.text = ""
        providerView?.setText(messageRes)
        setStatus(BookingStatus.ERROR)
    }

    /**
     * Sets the price field from [BookingPrice].
     */
    fun setPrice(orderPrice: BookingPrice?) {
        priceView?.run {
            // formatPrice is used here, so subclass formatting such as the taxi price format
            // applies.
            val text = formatPrice(orderPrice)
            setTextAndVisibility(text)
        }
    }

    /**
     * The presenter is chosen on each call from the current order. With no order set, the default
     * presenter is used even for taxi bookings.
     */
    fun setStatus(status: BookingStatus?) {
        statusView?.run {
            if (order?.providerId() == "taxi_deutschland") TaxiBookingStatusPresenter(this)
            else DefaultBookingStatusPresenter(this)
        }?.run { show(status) }
    }

}
