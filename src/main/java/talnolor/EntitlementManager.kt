package talnolor

import android.app.Activity
import android.content.Context
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.ticketing.TicketFetcher

/**
 * Hands fetching and display of entitlements over to the matching fetcher.
 */
object EntitlementManager {

    /**
     * Must be assigned before any call here, or access throws.
     */
    lateinit var fetchers: ArrayList<TicketFetcher>

    private fun findFetcher(meta: EntitlementMeta): TicketFetcher? {
        // The first fetcher in list order that accepts the meta wins, so list order sets priority.
        fetchers.forEach { if (it.canFetch(meta)) return it }
        return null
    }

    /**
     * Fetches the entitlement for the meta data. Without a matching fetcher the meta data is stored as failed.
     */
    suspend fun fetchEntitlement(context: Context, metaData: EntitlementMeta): Entitlement? {
        val fetcher = findFetcher(metaData)
        if (fetcher == null) {
            // A null return means either no fetcher was found or the fetcher itself returned null.
            EntitlementRepository.instance.updateMeta(metaData.copy(loadingState = LoadState.FAILED))
            return null
        }
        return fetcher.fetch(context, metaData)
    }

    suspend fun showTicket(activity: Activity, ticketId: String): Boolean {
        val entitlement: Entitlement = EntitlementRepository.instance.getEntitlement(ticketId) ?: return false
        val fetcher = findFetcher(entitlement.metadata) ?: return false
        // Returns true once the entitlement is handed over, whatever the fetcher does with it.
        fetcher.showTicket(activity, entitlement)
        return true
    }

    /** The web ticketing bridge's name for [fetchEntitlement]. */
    suspend fun loadEntitlement(context: Context, metaData: EntitlementMeta): Entitlement? = fetchEntitlement(context, metaData)

    /** The web ticketing bridge's name for [showTicket]. */
    suspend fun showEntitlement(activity: Activity, ticketId: String): Boolean = showTicket(activity, ticketId)
}

/** The web ticketing bridge's name for it. */
typealias EntitlementHelper = EntitlementManager

/** The fetchers' name for the entitlement fetcher. */
typealias TicketFetcher = de.talnolor.ticketing.TicketFetcher
