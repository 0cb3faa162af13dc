package talnolor

import android.content.Context
import de.talnolor.data.request.location.HciLocationRepository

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
}
