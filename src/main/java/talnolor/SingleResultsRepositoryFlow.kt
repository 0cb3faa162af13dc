/*
 * Turns a flow of LoadResult into a flow of GroupRepositoryEntry by pairing each upstream result
 * with the profile held by the RawConnectionRepository. Each collect call starts a new collection
 * of the upstream repository through a fresh collector.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SingleResultsRepositoryFlow(
    private val repository: Flow<LoadResult>,
    private val requestIdFactory: RawConnectionRepository
) : Flow<MultiSourceConnectionRepository.GroupRepositoryEntry> {

    override suspend fun collect(flowCollector: FlowCollector<MultiSourceConnectionRepository.GroupRepositoryEntry>) {
        repository.collect(SingleResultsCollector(flowCollector, requestIdFactory))
    }

    class SingleResultsCollector(
        private val downstream: FlowCollector<MultiSourceConnectionRepository.GroupRepositoryEntry>,
        private val requestIdFactory: RawConnectionRepository
    ) : FlowCollector<LoadResult> {
        override suspend fun emit(value: LoadResult) {
            // The profile is read on every emission, not once at the start, so a null profile at
            // any emission throws IllegalArgumentException and ends collection.
            val requestId = requireNotNull(requestIdFactory.profile) { "request ID must be set for single repo" }
            downstream.emit(MultiSourceConnectionRepository.GroupRepositoryEntry(requestId, value))
        }
    }
}
