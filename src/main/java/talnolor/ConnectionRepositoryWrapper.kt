/*
 * Adapts a RawConnectionRepository to FlowHolderBase by forwarding commands and the params flow to
 * the wrapped repository. connectionsFlow merges the wrapped connections, its params and the
 * selectedConnection state into mapped LoadResults through ConnectionsCoroutine.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ConnectionRepositoryWrapper(private val wrapped: RawConnectionRepository) : FlowHolderBase() {

    override fun setRequestParams(requestParams: NavigationConfig) {
        wrapped.setRequestParams(requestParams)
    }

    override fun requestParamsFlow(): Flow<NavigationConfig> = wrapped.paramsFlow

    override fun connectionsFlow(): Flow<LoadResult<ConnectionMapper>> = connections

    override fun scrollForward() {
        wrapped.scrollForward()
    }

    override fun scrollBackward() {
        wrapped.scrollBackward()
    }

    override fun clear() {
        // The selection is reset before the wrapped repository clears, so the combined flow sees a
        // null config.
        selectedConnection.value = null
        wrapped.clear()
    }

    override fun cancel() {
        wrapped.cancel()
    }

    override fun updateConnection(connection: Connection) {
        wrapped.updateConnection(connection)
    }

    /**
     * Initialized at construction after the base class state exists; combine emits once every
     * source has emitted, then again on any change.
     */
    private val connections = combine(
        wrapped.connections,
        wrapped.paramsFlow,
        selectedConnection,
        ConnectionsCoroutine()
    )
}
