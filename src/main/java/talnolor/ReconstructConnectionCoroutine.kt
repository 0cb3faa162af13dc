/*
 * Reloads a connection's details through HciConnectionDataSource, passing null for both extra
 * arguments.
 */
package talnolor

import android.content.Context

suspend fun reconstructConnection(
    context: Context,
    connection: Connection
): Result<Connection> {
    val dataSource = HciConnectionDataSource(context)
    return dataSource.loadConnectionDetails(connection, null, null)
}
