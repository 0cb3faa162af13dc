package talnolor

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.utils.UiUtils

/** Opens a stored ticket (a tapped row of the ticket overview, OnTicketClickCoroutine). */
object TicketOpener {
    /**
     * Shows the ticket through the fetcher that takes it (EntitlementManager); when none shows it, the user is
     * told so, as the shop page's show-entitlement call does.
     */
    suspend fun open(activity: Activity, ticketId: String) {
        if (!EntitlementManager.showTicket(activity, ticketId)) {
            UiUtils.showToast(activity, activity.getString(R.string.haf_tariff_show_entitlement_error, ticketId))
        }
    }
}
