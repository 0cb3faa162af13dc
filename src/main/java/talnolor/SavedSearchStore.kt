package talnolor

import de.talnolor.data.history.History

/**
 * The stored searches under the name the result screen keeps its plain searches by: the connection
 * request history (History), which keeps a request with a start and a target and no context.
 */
class SavedSearchStore {
    fun add(request: ConnectionRequest2) = History.add(request)

    companion object {
        @JvmField
        val instance = SavedSearchStore()
    }
}
