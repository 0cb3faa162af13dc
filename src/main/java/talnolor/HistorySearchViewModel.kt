/*
 * Holds the live state of a history-backed location search screen: title, subtitle and hints
 * derived from the shared search request, the current position, the first stored connection
 * request, location history, and suggestions with loading and error state from one suggestions
 * provider. Event-wrapped live data carry focus, dismiss and selection requests, each exposed
 * read-only beside its mutable source. Properties initialize top to bottom, so suggestions,
 * loading and errorMessage rely on suggestionsProvider being created above them.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.app.AppPreferences
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation
import de.talnolor.positioning.currentPositionFlow
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData

public class HistorySearchViewModel(application: Application) :
    BaseViewModel(application) {
    /**
     * Assigned from outside; reading it before assignment throws because it is lateinit.
     */
    public lateinit var query: String

    public val queryLive: MutableLiveData<String> = MutableLiveData()

    public val title: LiveData<String> =
        SearchRequestFactory.state.requestLive.map(ValueExtractor2()).asDistinctByEquals()

    public val subtitle: LiveData<String> =
        SearchRequestFactory.state.requestLive.map(JourneySelector2()).asDistinctByEquals()

    public val titleDisplay: LiveData<out String?> =
        title

    public val subtitleDisplay: LiveData<out String?> =
        subtitle

    public val titleHint: LiveData<String> =
        SearchRequestFactory.state.requestLive.map(ValueSelector())

    public val subtitleHint: LiveData<String> =
        SearchRequestFactory.state.requestLive.map(PropertyGetterLambda())

    public val locationProvider: LiveData<Position> =
        currentPositionFlow(application).toLiveData(timeoutInMilliseconds = 2000)

    public val connectionRequestHistory: HistoryRepository<ConnectionRequest2> =
        History.getConnectionRequestHistory()

    /**
     * History items without a stored request are dropped before taking the first, so the value is
     * null only when no item yields a request; which one comes first depends on the repository's
     * ordering.
     */
    public val connectionRequestItems: LiveData<ConnectionRequest2?> =
        this.connectionRequestHistory
            .getLiveItems()
            .map { value: List<HistoryItem<ConnectionRequest2>> ->
                value.mapNotNull { historyItem: HistoryItem<ConnectionRequest2> ->
                    historyItem.getItem()
                }
            }
            .map { items: List<ConnectionRequest2> ->
                items.firstOrNull()
            }

    public val locationHistory: HistoryRepository<SmartLocation> = History.getLocationHistory()

    public val historyItems: LiveData<List<HistoryItem<SmartLocation>>> =
        locationHistory.getLiveItems()

    /**
     * The provider is created online unless the app preferences mark the app offline, and is set
     * active right after construction.
     */
    public val suggestionsProvider: SuggestionsProvider = run {
        val application: Application = getApplication()
        val isOnline: Boolean = !AppPreferences.instance.isOffline
        FeatureFlags.instance.useStops()
        SuggestionsProvider(application, isOnline, false, null, null, false)
    }.apply {
        active = true
    }

    public val suggestions: MediatorLiveData<List<LocationSearchItem>> =
        MediatorLiveData<List<LocationSearchItem>>().apply {
            // Each suggested location is wrapped as a search item with the flags true, false,
            // false, and the mapped list is pushed unchanged into the mediator.
            addSource(
                suggestionsProvider.getSuggestions().map { locations: List<SmartLocation> ->
                    locations.map { location: SmartLocation ->
                        LocationSearchItem(
                            location,
                            true,
                            false,
                            false
                        )
                    }
                },
                this::setValue
            )
        }

    public val suggestionList: LiveData<List<LocationSearchItem>> =
        suggestions

    public val loading: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(suggestionsProvider.isSearching, this::setValue)
        }

    /**
     * The provider's error message and the current query are both handed to the combiner to build
     * the shown message.
     */
    public val errorMessage: LiveData<out CharSequence?> =
        multiMapLiveData(suggestionsProvider.getErrorMessage(), queryLive, ErrorMessageCombiner())

    /**
     * These start holding Event(false) rather than being empty, so an observer gets a value as
     * soon as it subscribes.
     */
    public val focusRequest: MutableLiveData<Event<Boolean>> =
        MutableLiveData(Event(false))

    public val dismissRequest: MutableLiveData<Event<Boolean>> =
        MutableLiveData(Event(false))

    public val focusRequests: LiveData<Event<Boolean>> = focusRequest

    public val dismissRequests: LiveData<Event<Boolean>> = dismissRequest

    public val searchEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    public val searchEnabledLive: LiveData<Boolean> = searchEnabled

    /**
     * Starts with an event holding null, so observers first see no selected request.
     */
    public val selectedRequest: MutableLiveData<Event<ConnectionRequest2?>> =
        MutableLiveData(Event<ConnectionRequest2?>(null))

    public val selectedRequests: LiveData<Event<ConnectionRequest2?>> = selectedRequest
}
