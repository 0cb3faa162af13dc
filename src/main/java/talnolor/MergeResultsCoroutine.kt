package talnolor

import de.talnolor.utils.AppUtils

public class MergeResultsCoroutine(
    private val sources: Array<GroupRepositoryEntry.PartialResult>,
    private val repository: GroupRepositoryEntry,
    private val mergeState: ConnectionUpdateState?,
    private val connectionRequest: ConnectionRequest2
) {
    public fun mergeResults(): LoadResult<ConnectionHolder> {
        // Only results whose rid belongs to this configuration decide state and error, and only
        // they are merged below.
        val responses =
            sources.filterTo(ArrayList()) { response -> repository.configuration.requestIds.contains(response.rid) }

        val responseValues = responses.map { it.result }

        val singleRid = repository.configuration.requestIds.singleOrNull()

        val hasAnyFutureData  = responseValues.any { it.isOverAll }
        val hasAnyPastData = responseValues.any { it.contentInformation.first }
        val hasAnyLongDistConnection = responseValues.any { it.contentInformation.second }
        val connectionsViewFlags =
            Pair(hasAnyPastData, hasAnyLongDistConnection)

        // No matching result gives PASSIVE; one INCOMPLETE result makes the whole merge
        // INCOMPLETE.
        val state = when {
            responseValues.isEmpty() -> LoadResult.State.PASSIVE
            responseValues.any { it.state == LoadResult.State.INCOMPLETE } -> LoadResult.State.INCOMPLETE
            else -> LoadResult.State.COMPLETE
        }

        // An error is only reported if no result has data and every result failed
        val error = if (hasAnyFutureData  || !responseValues.all { it.error != null })
            // One result with future data, or one without an error, suppresses the error;
            // otherwise the first result's error is reported.
            null
        else responseValues.firstOrNull()?.error

        // With no content in any of these results the merged response stays null.
        val mergedResponse = responses.mapNotNull { it.result.content }
            .takeIf { it.isNotEmpty() }?.run {
                val configId = repository.configuration.id
                val config = repository.configuration
                // An explicit merge state wins; otherwise the first result holding an update state
                // for this configuration supplies it.
                val effectiveUpdateState = mergeState ?: firstNotNullOfOrNull {
                    it.updateStates[configId]
                }

                // Connections with the same id are replaced by later results
                val mergedConnections = LinkedHashMap<Any?, ScoredConnection>()
                // Insertion order is kept and duplicate messages collapse to one.
                val messages = LinkedHashSet<Any>()

                forEach { result ->
                    mergedConnections += result.getConnections(effectiveUpdateState, configId)
                        .associateBy { it.connection.id }
                    messages += result.messages
                    messages += result.groupMessages[configId] ?: listOf()
                }

                // Earlier or later loading needs a scrollable configuration and at least one
                // result with that context.
                ConnectionHolder(
                    connections = LazyFactory.sortedList(mergedConnections.values),
                    messages = messages.toList(),
                    updateState = effectiveUpdateState,
                    request = connectionRequest,
                    canLoadEarlier = config.isScrollable && any { result -> result.earlierContext != null },
                    canLoadLater = config.isScrollable && any { result -> result.laterContext != null },
                    // Stations are only taken if every result provides them
                    sortedStations = mapNotNull { response -> response.sortedStations }
                        .takeIf { it.size == size }?.first(),
                    isOffline = firstOrNull()?.offline ?: false,
                    ridFilter = singleRid
                )
            }

        if (AppUtils.isDebug()) {
            // Computed for debug builds only; the values are not used further
            sources.joinToString(separator = " ") { entry ->
                "${entry.rid}: ${mergedResponse?.connections?.size} (${repository.configuration.id})"
            }
            repository.configuration.id
            mergedResponse?.messages?.size
        }

        // The flags are computed from the filtered results, so a source outside the request ids
        // never sets them.
        return LoadResult(
            isOverAll = hasAnyFutureData,
            contentInformation = connectionsViewFlags,
            content = mergedResponse,
            error = error,
            state = state
        )
    }
}
