/*
 * Refreshes a single connection and reports each stage through publish: Loading first, then
 * Success or Failure from the loaded result. If the coroutine is cancelled, it reports Cancelled.
 */
package talnolor

import java.util.concurrent.CancellationException

suspend fun ConnectionRequestService.refreshConnection(connection: Connection, dateTime: DateTime?) {
    val request = this.Request(ConnectionSearchCallback.Type.REFRESH_SINGLE)
    try {
        publish(request, ConnectionSearchCallback.Loading())
        val result = refreshRunner.cancelPreviousThenRun {
            // A null dateTime passes null fields to the data source.
            connectionDataSource.load(connection, dateTime?.toFields(), null)
        }
        result.fold(
            { c -> publish(request, ConnectionSearchCallback.Success(c)) },
            { e -> publish(request, ConnectionSearchCallback.Failure(e)) }
        )
    } catch (e: CancellationException) {
        // Cancellation is published as Cancelled rather than rethrown.
        publish(request, ConnectionSearchCallback.Cancelled())
    }
}
