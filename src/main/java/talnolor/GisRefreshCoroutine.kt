/*
 * Refreshes the gis data of every GisConSection in a connection, with one coroutine per section in
 * the caller's scope. Each coroutine fetches from the current data and writes back only on
 * success.
 */
package talnolor

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GisRefreshCoroutine(
    private val context: Context,
    private val connection: Connection
) {
    operator fun invoke(scope: CoroutineScope) {
        connection.sections
            .filterIsInstance<GisConSection>()
            .forEach {
                // Sections refresh concurrently and in no set order, and invoke returns before any
                // fetch finishes.
                scope.launch {
                    val gisData = it.gisData
                    val updatedGisData = GisDataRequests.fetchGisData(gisData, context)

                    // Only a successful refresh replaces the section's gis data
                    updatedGisData.onSuccess { value ->
                        it.gisData = value
                    }
                }
            }
    }
}
