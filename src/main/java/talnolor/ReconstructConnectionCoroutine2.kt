/*
 * Suspend callable that asks GisDataRequests to show the GIS overlay for the given connection in
 * the given context.
 */
package talnolor

import android.content.Context

class ReconstructConnectionCoroutine2(private val context: Context, private val source : Connection) {
    suspend operator fun invoke() {
        GisDataRequests.showGisOverlay(source, context)
    }
}
