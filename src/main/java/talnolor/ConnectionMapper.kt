package talnolor

import android.content.Context
import de.talnolor.data.request.location.HciLocationRepository
import kotlinx.datetime.Instant

/**
 * Gives the app's location repository: the HCI location search on the client that
 * ApiClientFactory configures. Its callers name this step in several ways.
 */
object ConnectionMapper {
    @JvmStatic
    fun getLocationRepository(context: Context): LocationRepository = HciLocationRepository(context)

    @JvmStatic
    fun createLocationRepository(context: Context): LocationRepository = getLocationRepository(context)

    @JvmStatic
    fun forContext(context: Context): LocationRepository = getLocationRepository(context)

    @JvmStatic
    fun locationService(context: Context): LocationRepository = getLocationRepository(context)

    @JvmStatic
    fun getLocationService(context: Context): LocationRepository = getLocationRepository(context)

    /**
     * A trip search result as the connection list the widgets hold: its connections, messages and
     * scroll directions, with the request, offline flag and interval subscription given.
     */
    @JvmStatic
    fun toHolder(
        result: TripSearchResult2,
        requestParams: TalnolorRequestParams?,
        isOffline: Boolean,
        intervalSubscriptionRequestId: String?,
    ): ConnectionHolder = ConnectionHolder(
        connections = ArrayList(result.connections),
        messages = result.messages,
        sortType = null,
        requestParams = requestParams,
        isScrollUpPossible = result.earlierContext != null,
        isScrollDownPossible = result.laterContext != null,
        updateTime = result.calculationTime?.let { Instant.fromEpochMilliseconds(it.toEpochMillis()) },
        isOffline = isOffline,
        intervalSubscriptionRequestId = intervalSubscriptionRequestId,
    )
}
