package talnolor

import android.content.Context

/**
 * The location with its details from the server (HCI location details), as the location flyouts
 * refresh a location with them; a location the server gives no details for stays as it is.
 */
suspend fun fetchTicket(location: Location, context: Context, zoomLevel: Int?, locExclude: Boolean): Result<Location> =
    runCatching {
        ApiClientFactory.createStationService(context).fetchLocationDetails(location, zoomLevel, locExclude) ?: location
    }

/** Runs the blocks handed to it once its owner is ready, at once when it already is. */
class ReadyNotifier {
    private val pending = ArrayList<() -> Unit>()
    var isReady = false
        private set

    fun runWhenReady(block: () -> Unit) {
        if (isReady) block() else pending.add(block)
    }

    fun setReady() {
        isReady = true
        val blocks = pending.toList()
        pending.clear()
        blocks.forEach { it() }
    }
}
