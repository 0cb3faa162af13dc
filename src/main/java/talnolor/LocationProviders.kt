package talnolor

import de.talnolor.positioning.LocationPositioning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The sources a location search looks in, each under its type.
 */
class LocationProviders {
    enum class Type { HISTORY, ONLINE, CONTACTS }

    class Provider(val type: Type, val source: Source)

    /**
     * One source's search for the query and the device position last set. A start cancels a
     * search still running, so only the newest query reports; a stopped source starts no more.
     */
    abstract class Source(private val scope: CoroutineScope, private val onResult: (Source, String, List<Location>) -> Unit) {
        @Volatile
        var isStopped = false

        @Volatile
        var query = ""

        @Volatile
        var currentPosition: LocationPositioning? = null

        private var job: Job? = null

        @Synchronized
        fun isActive() = job?.isActive == true

        @Synchronized
        fun start() {
            if (isStopped) return
            job?.cancel()
            val searched = query
            val position = currentPosition
            job = scope.launch(Dispatchers.IO) {
                val found = search(searched, position)
                if (currentCoroutineContext().isActive) onResult(this@Source, searched, found)
            }
        }

        @Synchronized
        fun stop() {
            isStopped = true
            job?.cancel()
        }

        abstract suspend fun search(query: String, position: LocationPositioning?): List<Location>
    }
}
