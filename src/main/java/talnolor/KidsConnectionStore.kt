/*
 * Keeps the selected connection in a state flow and exposes the wrapped source's results only
 * while a connection is selected. Selecting stores the connection in the repository on the IO
 * dispatcher, and refresh reloads its details and hands them to both.
 */
package talnolor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class KidsConnectionStore(
    private val api: ConnectionRepositoryWrapper,
    private val repository: HciConnectionDataSource
) : ResultSource2<ConnectionHolder> by api {

    companion object {

        var instance: KidsConnectionStore? = null
    }

    private val selectedConnection = StorageUtils.getMap("kids_selected_connection")
    private val connectionState = MutableStateFlow<Connection?>(null)
    /**
     * Emits again whenever either input changes but drops results while nothing is selected, and
     * combine waits until both inputs have emitted once.
     */
    val connectionFlow = combine(connectionState, flow { emitAll(api.resultFlow()) }) { selected, result ->
        selected?.let { result }
    }.filterNotNull()

    /**
     * Reloads the selected connection, stores the result and passes it on to the wrapped source.
     */
    suspend fun refresh() {
        val selected = connectionState.value ?: return
        // A failed load throws here, before the selection or the wrapped source is touched.
        val connection = repository.loadConnectionDetails(selected, null, null).getOrThrow()

        select(connection)
        api.setConnection(connection)
    }

    suspend fun select(connection: Connection) {
        connectionState.value = connection
        withContext(Dispatchers.IO) { repository.setConnection(connection) }
    }

    override fun clear() {
        api.clear()
        selectedConnection.clear()
        connectionState.value = null
    }
}
