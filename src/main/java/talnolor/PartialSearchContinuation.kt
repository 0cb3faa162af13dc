/*
 * Captures the arguments of a partial connection search so the search can run later against any
 * ConnectionDataSource, with its outcome wrapped in a PartialResult.
 */
package talnolor

internal class PartialSearchContinuation(
    private val searchParams: NavigationConfig,
    private val connection: Connection,
    private val partialSearchOffset: Int,
    private val partialSearchStationCount: Int,
    private val returnOnBusyOrBroken: Boolean,
)
{
    suspend operator fun invoke(dataSource: ConnectionDataSource): PartialResult
    {
        return PartialResult(
            dataSource.searchPartially(searchParams, connection, partialSearchOffset, partialSearchStationCount, returnOnBusyOrBroken),
        )
    }
}
