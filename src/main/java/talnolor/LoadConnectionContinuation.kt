/*
 * Reads the value stored under "connection" in the repository and decodes it as a Connection, or
 * returns null when nothing is stored.
 */
package talnolor

internal class LoadConnectionContinuation(
    private val repository: KidsConnectionRepository,
) {
    operator fun invoke(): Connection? {
        return repository.store["connection"]?.let {
            defaultLocationSerializer.decode(
                ConnectionSerializer.instance,
                it
            )
        }
    }
}
