package talnolor

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Forwards each operation to the repositories whose request ids the group configuration lists.
 */
public class GroupRepositoryEntry(
    groupConfiguration: ConnectionGroupConfiguration,
    singleRepositories: ArrayList<RawConnectionRepository>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ObservableStateHolder() {

    private val groupConfiguration = groupConfiguration

    private val singleRepositories = singleRepositories

    private val dispatcher = defaultDispatcher

    /**
     * One wrapper per repository, in the same order as singleRepositories; each result flow is
     * read once here.
     */
    private val repositories: ArrayList<SingleResultsRepositoryFlow> =
        ArrayList<SingleResultsRepositoryFlow>(singleRepositories.size).also { destination ->
            for (item in singleRepositories) {
                val resultFlow = item.resultFlow
                destination.add(SingleResultsRepositoryFlow(resultFlow, item))
            }
        }

    private val requestParamsFlow: Flow<RequestParams> =
        moe.e(MergedConnectionSource(singleRepositories.map { it.lastParamsFlow }.toList().toTypedArray(), this))

    private val resultFlow: Flow<LoadResult<GroupedConnections>> = jz3(
        arrayOf<Flow<*>>(CombinedArrayFlow(repositories.toList().toTypedArray()), state, requestParamsFlow),
        MultiSourceConnectionsLambda(null, this)
    )

    override fun cancel() {
        forAllRequestIds { cancel() }
    }

    override fun clear() {
        // The group's own state is cleared too, not only the repositories.
        state.value = null
        forAllRequestIds { clear() }
    }

    override fun getRequestParamsFlow(): Flow<RequestParams> {
        return requestParamsFlow
    }

    override fun getResultFlow(): Flow<LoadResult<GroupedConnections>> {
        return resultFlow
    }

    override fun refresh() {
        forAllRequestIds { refresh() }
    }

    // Runs the block on the repository of each configured request id, in the configuration's order
    fun forAllRequestIds(block: ConnectionResultSource<ConnectionSearchResult>.() -> Unit) {
        for (nextId in groupConfiguration.getRequestIds()) {
            // Only the first repository with a matching id is used; unmatched ids are skipped, and
            // an id listed twice runs the block twice.
            val repository = singleRepositories.firstOrNull { it.requestId == nextId }
            if (repository != null) {
                repository.block()
            }
        }
    }

    override fun search(requestParams: RequestParams) {
        forAllRequestIds { search(requestParams) }
    }

    override fun reset() {
        forAllRequestIds { reset() }
    }

    override fun applyConnection(connection: Connection) {
        // Unlike the other operations, this reaches every repository, even ones whose id the
        // configuration omits.
        for (repository in singleRepositories) {
            repository.replaceConnection(connection)
        }
    }

    public class RequestResult(val requestId: String, val result: LoadResult<ConnectionSearchResult>)
}
