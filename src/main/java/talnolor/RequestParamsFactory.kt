package talnolor

import android.content.Context
import de.talnolor.data.request.location.HciLocationRepository

/**
 * Gives the location checks of a request the server they ask.
 */
object RequestParamsFactory {
    @JvmStatic
    fun create(context: Context): LocationRepository = HciLocationRepository(context.applicationContext)
}
