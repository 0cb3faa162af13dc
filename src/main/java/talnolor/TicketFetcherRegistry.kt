package talnolor

import android.content.Context
import de.talnolor.ticketing.web.HttpsTicketFetcher
import de.talnolor.ticketing.web.NativeTicketFetcher

/**
 * Hands the entitlement fetchers of the web ticketing to [EntitlementManager] at the app's start.
 */
object TicketFetcherRegistry {
    @JvmStatic
    fun initialize(context: Context) {
        EntitlementManager.fetchers = arrayListOf(HttpsTicketFetcher(), NativeTicketFetcher())
    }
}
