/*
 * Holds a context so that callers can invoke it with a request and suspend while ApiClientFactory
 * loads trip search options.
 */
package talnolor

import android.content.Context

class ConnectionServiceCreation(
    val context: Context
) {
    suspend operator fun invoke(requestData: ConnectionRequest2) =
        ApiClientFactory.loadTripSearchOptions(context, requestData)

}
