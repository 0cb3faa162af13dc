/*
 * Resolves a push subscription id for a connection details screen from the repository, creating a
 * subscription when needed.
 */
package talnolor

import de.talnolor.data.push.PushAboRepository

@Suppress("ReturnCount")
suspend fun PushAboRepository.connectionPushAboCall(
    connection: Connection?,
    screen: ConnectionDetailsScreen
): String? {
    return if (connection != null) {
        when (val aboId = screen.aboId) {
            null -> { // create a new abo
                return createAbo(connection)
            }

            else -> { // check for existing ABO state
                with(this) {
                    // An id the repository no longer knows is replaced by a new subscription for
                    // this connection.
                    return if (hasAbo(aboId)) {
                        getAbo(aboId)
                    } else {
                        createAbo(connection)
                    }
                }
            }
        }
    } else {
        // Without a connection nothing is created; only a stored id is looked up, and a null id
        // gives null.
        screen.aboId?.let { getAbo(it) }
    }
}
