package talnolor

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The kids app's last trip search: the dial starts it ([search]), the overview shows it. The
 * request and its answer are kept while the app runs.
 */
object KidsRequestStore {
    private val requestState = MutableStateFlow<NavigationConfig?>(null)
    private val resultState = MutableStateFlow<Result<TripSearchResult2>?>(null)

    /** The request last searched. */
    val request: StateFlow<NavigationConfig?> = requestState

    /** The request last searched, as it stands now. */
    val config: NavigationConfig?
        get() = requestState.value

    /** Its answer: the connections found, or the failure; null while none is searched. */
    val result: StateFlow<Result<TripSearchResult2>?> = resultState

    /** The trip tapped in the overview, whose details are shown. */
    val selectedConnection = MutableStateFlow<Connection?>(null)

    /** Searches [config]'s connections through the trip search and keeps request and answer. */
    suspend fun search(context: Context, config: NavigationConfig) {
        requestState.value = config
        resultState.value = HciConnectionDataSource(context).searchConnections(config)
    }

    /** Adds the later ([forward]) or earlier page of the kept answer's connections. */
    suspend fun scroll(context: Context, forward: Boolean) {
        val config = requestState.value ?: return
        val current = resultState.value?.getOrNull() ?: return
        val answer = HciConnectionDataSource(context).scrollConnections(config, current, forward)
        if (requestState.value !== config || resultState.value?.getOrNull() !== current) return
        answer
            .onSuccess { resultState.value = Result.success(current.mergeWith(it, forward)) }
            .onFailure { resultState.value = Result.failure(it) }
    }
}
