/*
 * Requests tariffs for the stored connection from the given data source and returns its result.
 */
package talnolor

class UpdateTariffsCoroutine(
    private val connection: Connection
) {
    suspend fun invokeSuspend(ra: RawConnectionData): Result<Any?> {
        return ra.requestTariffs(connection, null, null)
    }
}
