package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.getKey
import de.talnolor.data.request.location.HciLocationRepository
import de.talnolor.positioning.LocationPositioning
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.livedata.Event
import java.util.concurrent.ConcurrentHashMap

/**
 * The state of a location search: the typed query, the sources it is looked up in (the stored
 * locations, and the server's location match when online) and their merged results.
 *
 * @param offerCurrentPosition with no query typed, the results start with the current position
 * @param locationTypes the type of location the server's match looks for, null for all
 * @param productFilter the product classes a stop must be served by, null for all
 */
class LocationSearchViewModel(
    context: Context?,
    online: Boolean,
    private val offerCurrentPosition: Boolean,
    private val locationTypes: LocationType?,
    private val productFilter: Int?,
    includeHistory: Boolean
) : ViewModel() {
    private val appContext = context?.applicationContext
    private val currentPositionName = context?.getString(R.string.haf_current_position)
    private val found = ConcurrentHashMap<LocationProviders.Type, List<Location>>()

    val providers: Map<LocationProviders.Type, LocationProviders.Provider>

    private val mutableResults = MutableLiveData<List<Location>>()
    val results: LiveData<List<Location>> = mutableResults

    /** Whether the server is still asked for the current query. */
    val loading = MutableLiveData(false)

    /** The text of the server lookup's failure for the current query; null while it has not failed. */
    val scheduledStopResult = MutableLiveData<CharSequence?>()

    /** Fires when the results of a new query arrive. */
    val resultEvent = MutableLiveData<Event<Unit>>()

    @Volatile
    var query: String? = null
        private set

    init {
        val map = LinkedHashMap<LocationProviders.Type, LocationProviders.Provider>()
        if (includeHistory) {
            map[LocationProviders.Type.HISTORY] = LocationProviders.Provider(LocationProviders.Type.HISTORY, HistorySource())
        }
        if (online && context != null) {
            map[LocationProviders.Type.ONLINE] =
                LocationProviders.Provider(LocationProviders.Type.ONLINE, OnlineSource(HciLocationRepository(context.applicationContext)))
        }
        providers = map
    }

    /**
     * Looks the query up in every source; the same query again asks nothing anew.
     */
    fun setQuery(query: String) {
        if (query == this.query) return
        this.query = query
        found.clear()
        scheduledStopResult.postValue(null)
        loading.postValue(query.isNotBlank() && providers.containsKey(LocationProviders.Type.ONLINE))
        for (provider in providers.values) {
            provider.source.query = query
            provider.source.start()
        }
        if (providers.isEmpty()) publish()
    }

    private fun onFound(source: LocationProviders.Source, searched: String, locations: List<Location>) {
        if (searched != query) return
        val type = providers.values.first { it.source === source }.type
        found[type] = locations
        if (type == LocationProviders.Type.ONLINE) loading.postValue(false)
        publish()
    }

    /**
     * The current position (when offered and nothing is typed), then the stored locations, then
     * the server's matches; a location found twice is listed once, where it came first.
     */
    private fun publish() {
        val merged = ArrayList<Location>()
        if (offerCurrentPosition && query.isNullOrBlank() && currentPositionName != null) {
            merged += Location(currentPositionName, LocationType.CURRENT_POS)
        }
        val keys = HashSet<String>()
        for (type in listOf(LocationProviders.Type.HISTORY, LocationProviders.Type.ONLINE)) {
            found[type]?.filterTo(merged) { keys.add(it.getKey()) }
        }
        mutableResults.postValue(merged)
        resultEvent.postValue(Event(Unit))
    }

    override fun onCleared() {
        providers.values.forEach { it.source.stop() }
    }

    /**
     * The stored locations whose name holds the query, favourites first; all of them while
     * nothing is typed.
     */
    private inner class HistorySource : LocationProviders.Source(viewModelScope, ::onFound) {
        override suspend fun search(query: String, position: LocationPositioning?): List<Location> {
            val text = query.trim()
            return History.getLocationHistory().items
                .filter { text.isEmpty() || it.data.location.name.contains(text, ignoreCase = true) }
                .sortedByDescending { it.isFavorite }
                .map { it.data.location }
        }
    }

    /**
     * The server's location match for the typed text, near the device position when one is known;
     * nothing is asked for blank text, and a failed request finds nothing and gives its error text.
     */
    private inner class OnlineSource(private val repository: LocationRepository) : LocationProviders.Source(viewModelScope, ::onFound) {
        override suspend fun search(query: String, position: LocationPositioning?): List<Location> {
            if (query.isBlank()) return emptyList()
            val request = LocationMatchRequest(
                location = Location(query.trim(), locationTypes ?: LocationType.UNKNOWN),
                perimeterFilterCoordinate = position?.point,
                perimeterFilterCoordinateAccuracy = position?.accuracy,
                productMask = productFilter?.let(::ProductMask)
            )
            return repository.locationMatchSearch(request).getOrElse { error ->
                if (query == this@LocationSearchViewModel.query && appContext != null) {
                    scheduledStopResult.postValue(ErrorMessageFormatter.formatErrorForOutput(appContext, error))
                }
                emptyList()
            }
        }
    }
}
