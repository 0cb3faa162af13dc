package talnolor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Lets the given repository state emit its raw connection data into the [collector].
 */
class RawConnectionsCollector {
    suspend fun collect(collector: FlowCollector<*>, stream: RawConnectionRepository.RepositoryState) {
        // Emission runs in the caller's coroutine, and the repository state decides what is
        // emitted.
        stream.emitTo(collector)
    }
}
