package talnolor

import de.talnolor.app.MainConfig
import android.app.Application
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Instant

/** The repository of a configured connection group under the name the overview creates it by. */
typealias ConfiguredGroupRepository = GroupRepositoryEntry

/**
 * Forwards each operation to the repositories whose request ids the group configuration lists (to
 * every repository when there is no configuration) and merges their results into one.
 */
public class GroupRepositoryEntry(
    groupConfiguration: ConnectionGroupConfiguration?,
    singleRepositories: List<RawConnectionRepository>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ResultSource2<ConnectionResult> {

    private val groupConfiguration = groupConfiguration

    private val singleRepositories = singleRepositories

    private val dispatcher = defaultDispatcher

    /** The sort order chosen for the group; the merged result carries it as its sortType. */
    val sortMode = MutableStateFlow<ConnectionSortType?>(null)

    /** The first repository, the one a group without configuration searches through. */
    val requestHandler: RawConnectionRepository
        get() = singleRepositories.first()

    private val repositories: List<RawConnectionRepository> = ArrayList<RawConnectionRepository>().also { list ->
        forAllRequestIds { list.add(this) }
    }

    /** The first request one of the group's repositories holds, or null when none holds one. */
    private val requestParamsFlow: Flow<NavigationConfig?> =
        if (repositories.isEmpty()) flowOf(null)
        else combine(repositories.map { it.lastParamsFlow }) { params -> params.firstOrNull { it != null } }

    override val states: Flow<LoadResult<ConnectionResult>> =
        combine(
            if (repositories.isEmpty()) flowOf(emptyList<LoadResult<TripSearchResult2>>())
            else combine(repositories.map { it.states }) { it.toList() },
            sortMode, ::merge
        ).flowOn(dispatcher)

    fun requestParams(): Flow<NavigationConfig?> = requestParamsFlow

    fun states(): Flow<LoadResult<ConnectionResult>> = states

    override fun clear() {
        forAllRequestIds { clear() }
    }

    override fun refresh() {
        forAllRequestIds { refresh() }
    }

    override fun searchEarlier() {
        forAllRequestIds { searchEarlier() }
    }

    override fun searchLater() {
        forAllRequestIds { searchLater() }
    }

    // Runs the block on the repository of each configured request id, in the configuration's order
    fun forAllRequestIds(block: RawConnectionRepository.() -> Unit) {
        val requestIds = groupConfiguration?.requestIds
        if (requestIds == null) {
            singleRepositories.forEach(block)
            return
        }
        for (nextId in requestIds) {
            // Only the first repository with a matching id is used; unmatched ids are skipped, and
            // an id listed twice runs the block twice.
            val repository = singleRepositories.firstOrNull { it.profile == nextId }
            if (repository != null) {
                repository.block()
            }
        }
    }

    override fun search(requestParams: ConnectionRequest2) {
        forAllRequestIds { search(requestParams) }
    }

    override fun replaceConnection(connection: Connection) {
        // Unlike the other operations, this reaches every repository, even ones whose id the
        // configuration omits.
        for (repository in singleRepositories) {
            repository.replaceConnection(connection)
        }
    }

    /**
     * One state of the group's repositories: loading while any loads, their connections (each
     * checksum once, in the order of the requests) and messages together, scrollable in a
     * direction when the group is scrollable and a result has a context there, the error of the
     * first that has one; complete when all are, incomplete when one is.
     */
    private fun merge(states: List<LoadResult<TripSearchResult2>>, sort: ConnectionSortType?): LoadResult<ConnectionResult> {
        val results = states.mapNotNull { it.data }
        val scrollable = groupConfiguration?.isScrollable ?: true
        val holder = if (results.isEmpty()) null else ConnectionHolder(
            connections = ArrayList(results.flatMap { it.connections }.distinctBy { it.checksum }),
            messages = results.flatMap { it.messages }.distinct(),
            sortType = sort,
            requestParams = results.first().request,
            isScrollUpPossible = scrollable && results.any { it.earlierContext != null },
            isScrollDownPossible = scrollable && results.any { it.laterContext != null },
            updateTime = results.mapNotNull { it.calculationTime }.maxByOrNull { it.instant }
                ?.let { Instant.fromEpochMilliseconds(it.toEpochMillis()) },
            isOffline = false,
            intervalSubscriptionRequestId = null,
        )
        val status = when {
            states.isEmpty() -> LoadResult.Status.PASSIVE
            states.any { it.status == LoadResult.Status.INCOMPLETE } -> LoadResult.Status.INCOMPLETE
            states.all { it.status == LoadResult.Status.COMPLETE } -> LoadResult.Status.COMPLETE
            else -> LoadResult.Status.PASSIVE
        }
        return LoadResult(
            loading = states.any { it.loading },
            isScrolling = Pair(states.any { it.isScrolling.first }, states.any { it.isScrolling.second }),
            connection = holder,
            error = states.firstNotNullOfOrNull { it.error },
            status = status,
        )
    }
}

/**
 * The one group of an overview without group configurations, on the trip search of the HCI
 * server: HciConnectionDataSource is this version's only ConnectionDataSource (TripSearchDataSource,
 * which the TRIPSEARCH and HYBRID methods name, gives connections of another version), so every
 * search method searches through it.
 */
fun createConnectionRepository(context: Application, searchMethod: MainConfig.SearchMethod): GroupRepositoryEntry =
    GroupRepositoryEntry(null, listOf(RawConnectionRepository(HciConnectionDataSource(context))))
