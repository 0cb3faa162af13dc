package de.talnolor.ticketing

import android.app.Activity
import android.content.Context
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta

/**
 * Fetches an entitlement in an implementation specific way.
 */
interface TicketFetcher {

    /**
     * @return whether this fetcher can fetch an entitlement of this kind.
     */
    fun canFetch(entitlementMeta: EntitlementMeta): Boolean

    /**
     * Fetch an entitlement
     */
    suspend fun fetch(context: Context, entitlementMeta: EntitlementMeta): Entitlement?

    /**
     * Ask this fetcher to display an already fetched entitlement.
     */
    fun showTicket(activity: Activity, entitlement: Entitlement)

}
