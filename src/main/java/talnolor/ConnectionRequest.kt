package talnolor

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A trip search started from a screen: [start] searches the connections of [params] through the
 * HCI trip search on the requester's scope and tells the callback the connections found, or the
 * error. [task] is the running search, which a caller may cancel.
 */
class ConnectionRequest(
    private val requester: ContextRequester,
    private val params: ConnectionRequest2?,
) {
    private var callback: Callback? = null

    var task: Job? = null
        private set

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun start() {
        val request = params ?: return
        task = requester.scope.launch {
            HciConnectionDataSource(requester.context).searchConnections(request)
                .onSuccess { callback?.onConnectionsChanged(SearchRequest.SEARCH, SearchResponse(it.connections)) }
                .onFailure { callback?.onError(RequestError(RequestError.ErrorCode.UNKNOWN, it.message)) }
        }
    }

    /** The kind of search whose connections a callback is told. */
    enum class SearchRequest { SEARCH }

    /** The connections a search found. */
    class SearchResponse(val connections: List<Connection>) {
        val firstConnection: Connection
            get() = connections.first()
    }

    interface Callback {
        fun onConnectionsChanged(request: SearchRequest, connections: SearchResponse?)

        fun onError(request: RequestError)
    }
}
