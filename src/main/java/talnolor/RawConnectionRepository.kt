/*
 * Exposes trip-search results as a stream of load results driven by one mutable state that each
 * search, scroll, replace, refresh or clear swaps out. Each action installs a new RepositoryState
 * that carries a suspend block. Collecting through transformLatest runs loadOrJoin on the newest
 * state, which emits a loading result, then the block's outcome, and caches that outcome.
 * paramsFlow holds the request as entered, which a history update may rewrite. lastParams holds
 * the profile-adjusted request that scrolling and refresh reuse.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformLatest

open class RawConnectionRepository(
    private var dataSource: ConnectionDataSource,
    val profile: String? = null
) : ResultSource2<TripSearchResult2> {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    companion object {
        /**
         * Returns the same instance when the profile already matches, so an unchanged request is
         * not copied.
         */
        fun ConnectionRequest2.withProfile(profile: String?) =
            if (this.profile != profile)
                copy(profile = profile)
            else
                this
    }

    /**
     * A state built with a non-null state is emitted as is. The default block returns state!!, so
     * any subclass that starts without a LoadResult must supply its own block.
     */
    private open class RepositoryState(
        val connection: TripSearchResult2? = null,
        var state: LoadResult<TripSearchResult2>? = null,
        val isScrolling: Pair<Boolean, Boolean> = Pair(false, false),
        val block: suspend () -> LoadResult<TripSearchResult2> = { state!! }
    ) {
        // Each state object owns its own runner, so calls are coordinated only among collectors of
        // that same state.
        val runner = ControlledRunner<LoadResult<TripSearchResult2>>()

        val currentConnection: TripSearchResult2?
            get() = state?.connection

        suspend fun loadOrJoin(stateFlow: FlowCollector<LoadResult<TripSearchResult2>>) {
            // A null state means this object has not loaded yet. After the block finishes, its
            // result is stored so that later collectors get it at once without rerunning the
            // block.
            if (state == null) {
                // Emit a loading state, then run the request or join the one already running
                val loading = LoadResult<TripSearchResult2>(
                    true,
                    isScrolling,
                    connection
                )
                stateFlow.emit(loading)
                val state = runner.joinPreviousOrRun {
                    block().also { this.state = it }
                }

                stateFlow.emit(state)
            } else {
                stateFlow.emit(state!!)
            }
        }

    }

    private class ReplacingState(
        connection: TripSearchResult2? = null,
        state: LoadResult<TripSearchResult2>? = null,
        isScrolling: Pair<Boolean, Boolean> = Pair(false, false),
        block: suspend () -> LoadResult<TripSearchResult2>
    ) : RepositoryState(
        connection, state, isScrolling, block
    )

    /**
     * Turns the data source's Result into a COMPLETE LoadResult. On failure it keeps the
     * connection passed in and attaches the error as an Event, so earlier trips stay visible.
     */
    private class RequestState(
        dataSource: ConnectionDataSource,
        connection: TripSearchResult2? = null,
        isScrolling: Pair<Boolean, Boolean> = Pair(false, false),
        block: suspend ConnectionDataSource.() -> Result<TripSearchResult2>
    ) : RepositoryState(
        connection, isScrolling = isScrolling, block = {
            block(dataSource)
                .fold(
                    { LoadResult(connection = it, status = LoadResult.Status.COMPLETE) },
                    {
                        // Keep the previous connection when the request fails
                        LoadResult(
                            connection = connection,
                            error = Event(it),
                            status = LoadResult.Status.COMPLETE
                        )
                    }
                )
        }
    )

    /**
     * Starts with a default LoadResult, so collecting it emits that result at once and never runs
     * a block.
     */
    private object EmptyState : RepositoryState(state = LoadResult())

    private val state = MutableStateFlow<RepositoryState>(EmptyState)
    private val paramsFlow = MutableStateFlow<ConnectionRequest2?>(null)
    val lastParamsFlow: StateFlow<ConnectionRequest2?> = paramsFlow

    var lastParams: ConnectionRequest2? = null
        private set

    open fun searchState(): SearchState<ConnectionRequest2>? {
        return null
    }

    /**
     * When a new state value arrives, transformLatest cancels the previous state's loadOrJoin
     * before starting the new one.
     */
    override val states: Flow<LoadResult<TripSearchResult2>> =
        state.transformLatest { it.loadOrJoin(this) }

    override fun clear() {
        lastParams = null
        paramsFlow.value = null
        state.value = EmptyState
    }

    override fun searchEarlier() {
        val params = lastParams ?: return
        // Scrolling earlier needs searched params, a loaded connection and an earlierContext. If
        // any is missing, the call does nothing. Pair(true, false) marks the state as scrolling
        // earlier.
        val connection = state.value.currentConnection ?: return
        if (connection.earlierContext == null) return
        state.value = RequestState(
            dataSource,
            connection,
            Pair(true, false)
        ) {
            scrollConnections(params, connection, false)
        }
    }

    override fun searchLater() {
        val params = lastParams ?: return
        val connection = state.value.currentConnection
        // This mirrors searchEarlier but checks laterContext, and Pair(false, true) marks
        // scrolling later.
        if (connection == null || connection.laterContext == null) return

        state.value = RequestState(
            dataSource,
            connection,
            Pair(false, true)
        ) {
            scrollConnections(params, connection, true)
        }
    }

    override fun replaceConnection(connection: Connection) {
        // Replacement needs a loaded connection. The block applies replace to the current result
        // on defaultDispatcher.
        val currentConnection = state.value.currentConnection ?: return
        state.value = ReplacingState(
            currentConnection,
            block = currentConnection.asSource(defaultDispatcher) { it.replace(connection) }
        )
    }

    override fun refresh() {

        // The profile is re-applied to the latest entered params, which a history update may have
        // changed since the search.
        lastParams = paramsFlow.value?.withProfile(profile)
        val params = lastParams

        val currentState = state.value.state

        // A RequestState has no stored result until its block finishes, so a refresh issued while
        // a request is still running is ignored. After clear, params is null, so refresh does
        // nothing.
        if (currentState != null && params != null) {
            state.value = RequestState(dataSource, currentState.connection) {
                fetchAndApply(params)
            }
        }
    }

    private suspend fun ConnectionDataSource.fetchAndApply(
        params: ConnectionRequest2
    ): Result<TripSearchResult2> = searchConnections(params).onSuccess {
        // History revitalization runs only when the config flag is set and the request has both
        // start and target. The updated params go into paramsFlow, not lastParams.
        if (MainConfig.instance.getBoolean("HISTORY_UPDATE_IN_SEARCH", false)) {
            if (params.start != null && params.target != null) {
                HistoryUpdate.applyRevitalizedConnectionRequestParams(
                    it.requestParams, paramsFlow.value, null
                )?.let { updated -> paramsFlow.value = updated }
            }
        }
    }


    override fun search(requestParams: ConnectionRequest2) {
        // Ignore requests equivalent to the current or the last searched ones
        val previousEarlyFilterParams = paramsFlow.value
        // A request matching either the entered params or the last profiled params under
        // isSameRequest with 192 starts no new search.
        if (
            requestParams.isSameRequest(previousEarlyFilterParams, 192) ||
            requestParams.isSameRequest(lastParams, 192)
        ) {
            return
        }

        paramsFlow.value = requestParams

        val params = requestParams.withProfile(profile)
        // A fresh RequestState carries no connection, so a failed first search yields an error
        // with no connection.
        state.value = RequestState(dataSource) { fetchAndApply(params) }
        lastParams = params
    }


}
