/*
 * This relays one connection search's events into shared state and, in some cases, to a caller's
 * callback. Each cancel, connection-found, connections-changed or error event becomes a
 * ConnectionSearchState.Update, stored in state.states under connectionKey. Cancel, changed
 * results and errors are also passed to listener, but only while state.active is true.
 */
package talnolor

class ConnectionSearchListener(
    @JvmField val state: ConnectionSearchState,
    @JvmField val connectionKey: NavigationConfig,
    @JvmField val listener: ConnectionRequester.Callback,
) : ConnectionSearchCallback {
    override fun onRequestFinished() {
        if (!state.active) {
        }
    }

    override fun onProgressUpdate(newResults: ConnectionSearchCallback.Results) {
        if (!state.active) {
        }
    }

    override fun onCancel() {
        val event = ConnectionSearchState.Event.OnCancel
        // Cancel carries no payload, so its update gets an empty argument array.
        val array = arrayOf<Any>()
        state.states.put(connectionKey, ConnectionSearchState.Update(event, array))
        // The update is stored whether or not the state is active; only the listener call depends
        // on it.
        if (state.active) {
            listener.onCancel()
        }
    }

    override fun onConnectionFound(connection: Connection, holder: ConnectionHolder) {
        val newStateUpdate: ConnectionSearchState.Update?
        val connKey = state.states
        // The payload order is connection first, then holder, and anything reading this Update's
        // array must follow that order.
        newStateUpdate = ConnectionSearchState.Update(
            ConnectionSearchState.Event.OnConnectionFound,
            arrayOf(connection, holder)
        )
        connKey.put(connectionKey, newStateUpdate)
        if (state.active) {
        }
    }

    override fun onConnectionsChanged(newResults: ConnectionSearchCallback.Results, holder: ConnectionHolder) {
        val newStateUpdate: ConnectionSearchState.Update?
        val connKey = state.states
        // The payload is the new results followed by the holder.
        newStateUpdate = ConnectionSearchState.Update(
            ConnectionSearchState.Event.OnConnectionsChanged,
            arrayOf(newResults, holder)
        )
        connKey.put(connectionKey, newStateUpdate)
        if (state.active) {
            listener.onResult(newResults, holder)
        }
    }

    override fun onError(error: RequestError) {
        val newStateUpdate: ConnectionSearchState.Update?
        val connKey = state.states
        // The error is the only element of the payload.
        newStateUpdate = ConnectionSearchState.Update(
            ConnectionSearchState.Event.OnError,
            arrayOf<Any>(error)
        )
        connKey.put(connectionKey, newStateUpdate)
        if (state.active) {
            listener.onError(error)
        }
    }

    override fun onPreviousResultsLoaded(newResults: ConnectionSearchCallback.Results) {
        if (!state.active) {
        }
    }
}
