/*
 * Holds a connection and a context so that a suspending run() shows the GIS overlay for them.
 */
package talnolor

import android.content.Context

class GisRefreshCoroutine2(
    val gisRequest: Connection,
    val context: Context,
) {

    suspend fun run() {
        GisDataRequests.showGisOverlay(gisRequest, context)
    }
}
