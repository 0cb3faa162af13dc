/*
 * Callback for a connection update: it stores the new search result on the owner, maps the parent
 * process's result to connections, binds them to the holder, refreshes the holder and finishes the
 * update.
 */
package talnolor

class TripResultUpdater(
    private val owner: TripResultUpdateProcess,
    private val searchResult: Any?
) : Function1<TripResultUpdateProcess.ConnectionUpdateProcess, Unit> {

    override fun invoke(updateProcess: TripResultUpdateProcess.ConnectionUpdateProcess) {
        // The cast throws if searchResult is not a TripSearchResult.
        owner.tripSearchResult = searchResult as TripSearchResult
        val process = updateProcess.parentProcess
        val connections = ConnectionMapper.map(process.tripSearchResult!!, process.requestParams, false, null)
        val holder = updateProcess.holder
        updateProcess.bindConnections(holder, connections)
        updateProcess.updateHolder(holder)
        updateProcess.finishUpdate()
    }
}
