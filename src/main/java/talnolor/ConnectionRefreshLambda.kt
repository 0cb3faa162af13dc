/*
 * Suspend function that loads the held connection's details from the data source it is given,
 * passing null for both extra arguments.
 */
package talnolor

class ConnectionRefreshLambda(private val connection: Connection) : suspend (ConnectionDataSource) -> Result<*> {
    override suspend fun invoke(dataSource: ConnectionDataSource): Result<*> {
        return dataSource.loadConnectionDetails(this.connection, null, null)
    }
}
