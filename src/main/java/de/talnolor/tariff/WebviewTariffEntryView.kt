/*
 * Binds an EntitlementMeta into a ticket row: name, validity or purchase time, a status chip with
 * colours, price, action button, loading spinner, booking id, options icon and provider icon.
 * Texts added along the way are joined into the row's content description. Bookings and plain
 * tickets take separate paths. A booking shows its purchase time and the display state and chip
 * colours it carries. A plain ticket gets its state text and colours from expiry and loading
 * state. resolveStateColor is the single place where that colour choice is made.
 */
package de.talnolor.tariff

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.ViewUtils
import talnolor.EntitlementOptionsClickListener
import talnolor.LoadState
import talnolor.Timestamp

class WebviewTariffEntryView(context: Context, attrs: AttributeSet?) : TariffEntryView(context, attrs) {

    @JvmField
    var onOptionSelectedListener: ((String) -> Unit)? = null

    private val textColorView = lazy { context.getColor(R.color.haf_text_dark) }
    /**
     * Typed nullable and guarded with ?.let at each use, so the binding also works with a layout
     * that has no status view.
     */
    private val statusView = lazy { findViewById<StatusView?>(R.id.view_ticket_status) }
    private val bookingIdView = lazy { findViewById<TextView>(R.id.text_ticket_booking_id) }

    private val progressView = lazy { findViewById<ProgressBar>(R.id.progress_ticket_loading) }

    fun setOnOptionSelected(listener: ((String) -> Unit)) {
        this.onOptionSelectedListener = listener
    }

    fun setWebviewTicket(ticket: EntitlementMeta) {

        val buffer = StringBuilder()
        // The name is written only while the row has children.
        ticket.name?.takeIf { childCount != 0 }?.let { name ->
            ViewUtils.setTextAndVisible(titleView.value as TextView, name, true)
            buffer.append(name)
        }

        val wnFrom = Timestamp.of(ticket.validFrom)
        val wnUntil = Timestamp.of(ticket.validUntil)
        val wnBought = Timestamp.of(ticket.purchasedAt)

        // Chooses the subtitle. A booking gets purchase date and time. With both validFrom and
        // validUntil positive, the text is a from/until range. With only validFrom positive
        // (validUntil 0), it shows a single date. Otherwise it is null and the subtitle is hidden.
        val validityPeriod = if (ticket.isBooking) {
            context.getString(R.string.haf_ticket_date_time,
                    DateTimeFormatter.getSystemDateString(wnBought, context, DateFormatType.SHORT_NODAY, true),
                    DateTimeFormatter.getSystemTimeString(wnBought, context))
        } else if (ticket.validFrom > 0 && ticket.validUntil > 0) {
            context.getString(R.string.haf_ticket_valid_from,
                    DateTimeFormatter.getSystemDateString(wnFrom, context, DateFormatType.SHORT_NODAY, true),
                    DateTimeFormatter.getSystemTimeString(wnFrom, context),
                    DateTimeFormatter.getSystemDateString(wnUntil, context, DateFormatType.SHORT_NODAY, true),
                    DateTimeFormatter.getSystemTimeString(wnUntil, context))
        } else if (ticket.validFrom > 0) {
            context.getString(R.string.haf_ticket_valid_on,
                    DateTimeFormatter.getSystemDateString(wnFrom, context, DateFormatType.SHORT_NODAY, true))
        } else {
            null
        }

        val hasValidityPeriod = (validityPeriod != null)
        ViewUtils.setTextAndVisible(subtitleView.value as TextView, validityPeriod, hasValidityPeriod)
        if (hasValidityPeriod) {
            buffer.append(validityPeriod)
        }

        // A booking uses its display state text. An expired ticket gets the fixed expired text.
        // Otherwise loadingState picks loading, error or valid. Any null becomes "", which hides
        // the status view and appends nothing.
        val state = if (ticket.isBooking) {
            ticket.displayState?.text
        } else if (ticket.isExpired) {
            context.getString(R.string.haf_ticket_state_expired)
        } else {
            kotlin.run {
                when (ticket.loadingState) {
                    LoadState.LOADING -> context.getString(R.string.haf_ticket_state_loading)
                    LoadState.ERROR -> context.getString(R.string.haf_ticket_state_error)
                    LoadState.OK -> context.getString(R.string.haf_ticket_state_valid)
                    else -> null
                }
            }
        } ?: ""
        (statusView.value as StatusView?)?.let {
            it.stateText?.text = state
            it.isVisible = state.isNotEmpty()
        }
        buffer.append(state)

        (statusView.value as StatusView?)?.let { view ->
            val stateTextColor = resolveStateColor(ticket, true) {
                ticket.displayState?.chipStyle?.textColor
            } ?: context.getColor(R.color.haf_text_dark)
            val stateBackgroundColor = resolveStateColor(ticket, true) {
                ticket.displayState?.chipStyle?.backgroundColor
            } ?: context.getColor(R.color.haf_text_dark)
            val stateChipBackgroundColor = resolveStateColor(ticket, false) {
                ticket.displayState?.chipStyle?.chipBackgroundColor
            } ?: context.getColor(R.color.haf_transparent)

            val textColor = (textColorView.value as Int)
            val iconName = ticket.displayState?.chipStyle?.icon?.iconName
            val iconUrl = ticket.displayState?.chipStyle?.icon?.iconUrl
            view.applyStyle(stateTextColor, stateBackgroundColor, stateChipBackgroundColor, textColor, iconName, iconUrl)
        }

        ticket.price?.takeIf { childCount != 0 }?.let { price ->
            ViewUtils.setTextAndVisible(contentView.value as TextView, price, true)
            buffer.append(price)
        }

        // Bookings and unexpired tickets get a reload button on ERROR and a display button on OK.
        // LOADING, a null loadingState or an expired non-booking ticket gives no button text.
        val buttonText = if (!ticket.isExpired || ticket.isBooking) {
            ticket.loadingState?.let {
                when(it) {
                    LoadState.LOADING -> null
                    LoadState.ERROR -> context.getString(R.string.haf_ticket_buttontext_reload)
                    LoadState.OK -> context.getString(R.string.haf_ticket_buttontext_display)
                }
            }
        } else {
            null
        }
        ViewUtils.setTextAndVisibility(actionButton, buttonText)
        ViewUtils.setVisible(progressView.value as ProgressBar,
            ticket.loadingState == LoadState.LOADING)
        // The booking id appears only when there is no button and no loading. It uses bookingId
        // unless that is null or empty, then falls back to ticket.id.
        ViewUtils.setTextAndVisible(bookingIdView.value as TextView,
            ticket.bookingId?.takeIf { it.isNotEmpty() } ?: ticket.id,
            buttonText == null && ticket.loadingState != LoadState.LOADING)
        (optionalView.value as ImageView?)?.let { optionView ->
            optionView.isVisible = ticket.getEntitlementOptions().isNotEmpty()
            optionView.setOnClickListener(EntitlementOptionsClickListener(optionView, ticket, this))
        }

        // The provider icon is made visible and loaded only when a URL is present; this branch
        // never hides it.
        ticket.providerIconUrl?.let { iconUrl ->
            ViewUtils.setVisible(iconView.value as OnlineImageView?, true)
            (iconView.value as OnlineImageView?)?.setImageUrl(iconUrl)
        }

        bindFareLists()

        contentDescription = buffer.toString()
    }

    /**
     * Bookings always use the supplied colour. Expired tickets, or calls with includingThemeColor
     * false, get null. Other tickets get red on ERROR, green on OK and null while LOADING or with
     * no state. A null result lets the caller apply its own fallback colour.
     */
    private fun resolveStateColor(
        ticket: EntitlementMeta,
        includingThemeColor: Boolean = false,
        stateColorSupplier: () -> Int?
    ): Int? {
        return if (ticket.isBooking) {
            stateColorSupplier()
        } else if (ticket.isExpired || !includingThemeColor) {
            null
        } else {
            ticket.loadingState?.let {
                when (it) {
                    LoadState.LOADING -> null
                    LoadState.ERROR -> context.getColor(R.color.haf_red)
                    LoadState.OK -> context.getColor(R.color.haf_green)
                }
            }
        }
    }
}
