package talnolor

import android.content.Context
import de.talnolor.data.request.location.HciLocationRepository

/**
 * Hands out the app's location repository, the HCI location service, under the names its callers
 * ask for it by.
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
}
