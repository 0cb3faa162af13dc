package talnolor

import android.content.Context
import de.talnolor.ticketing.TicketFetcher

/**
 * Hands the entitlement fetchers of the web ticketing to [EntitlementManager] at the app's start.
 * The fetchers are kept classes created by name, in the order they are asked; a build without one
 * of them does without it.
 */
object TicketFetcherRegistry {
    private val FETCHERS = listOf(
        "de.talnolor.ticketing.web.HttpsTicketFetcher",
        "de.talnolor.ticketing.web.NativeTicketFetcher",
    )

    @JvmStatic
    fun initialize(context: Context) {
        EntitlementManager.fetchers = FETCHERS.mapNotNullTo(ArrayList()) { name ->
            try {
                Class.forName(name).getDeclaredConstructor().newInstance() as TicketFetcher
            } catch (e: ClassNotFoundException) {
                null
            }
        }
    }
}
