/*
 * Builds the ticket overview footer from a list of entitlements: it counts those still valid at
 * the current time and formats the date and time of the most recent purchase into a plural string
 * resource. An empty list yields null.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text

/** The ticket overview's footer text: the count of active tickets and the time of the latest purchase. */
internal class TicketFooterFormatter(private val owner: TicketOverviewViewModel) : (List<EntitlementMeta>) -> Text.FromPlurals? {
    override fun invoke(entitlements: List<EntitlementMeta>): Text.FromPlurals? {
        if (entitlements.isEmpty()) {
            return null
        }
        val now = DateTimeUtils.getCurrentTimeMillis()
        var activeTicketCount = 0
        entitlements.forEach {
            // The check is strictly later than now, so a ticket whose validUntil equals the
            // current millis counts as expired; with three entitlements, two valid after now, the
            // count is 2.
            if (it.validUntil > now) {
                activeTicketCount += 1
            }
        }
        val maxPurchasedAt: Long? = entitlements.maxOfOrNull { it.purchasedAt }
        if (maxPurchasedAt != null) {
            val purchasedAt = DateTimeValue.fromMillis(maxPurchasedAt)
            val purchaseDate = DateTimeFormatter.getSystemDateText(purchasedAt, DateFormatType.SHORT_NODAY, true, false)
            val purchaseTime = DateTimeFormatter.getSystemTimeText(purchasedAt)
            // The count is passed twice, once to pick the plural form and once as the first format
            // argument, followed by the date and the time.
            return Text.FromPlurals(R.plurals.haf_ticket_footer_text, activeTicketCount, activeTicketCount, purchaseDate, purchaseTime)
        } else {
            return null
        }
    }

}

/** The ticket overview's name for its footer's text. */
internal typealias EntitlementsStateMapper = TicketFooterFormatter
