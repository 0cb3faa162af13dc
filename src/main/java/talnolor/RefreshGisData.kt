/*
 * Fetches GIS data and hands the fetched value or the failure to the matching callback.
 */
package talnolor

import android.content.Context

suspend fun refreshGisData(
    gisData: GisData,
    context: Context,
    onSuccess: (GisData) -> Unit,
    onFailure: (Throwable) -> Unit
) {
    GisDataRequests.fetchGisData(gisData, context).fold(onSuccess, onFailure)
}
