package talnolor

import android.content.Context
import de.talnolor.utils.runCatchingCancellable
import kotlinx.coroutines.coroutineScope

/**
 * The routes of a connection's walk, transfer, bike and car sections ([GisConSection]), loaded by
 * the section's GIS context through the HCI GisRoute request.
 */
object GisDataRequests {

    /**
     * The route of [gisData] as the server gives it now, with its polyline and instructions if the
     * data says they can be asked for; a server error is the failure. Data without a GIS context
     * has nothing to load and comes back as it is.
     */
    suspend fun fetchGisData(gisData: GisData, context: Context): Result<GisData> = runCatchingCancellable {
        if (!gisData.hasGisContext()) return@runCatchingCancellable gisData
        val request = GisRouteRequest().apply {
            gisCtx = gisData.gisContext
            getDescription = gisData.isGetDescription
            getPolyline = gisData.isGetPolyline
        }
        val client = BaseTalnolorClient(ApiClientFactory.createConfiguration(context), ApiClientFactory.createHttpClient())
        val response = client.requestAll(arrayOf(ServiceRequest(request, HciServiceMethod.GIS_ROUTE)))
        HciUtils.checkResponse(response)
        val result = response.svcResL.firstOrNull()?.res as? GisRouteResult
            ?: throw HciException("Illegal HCI response format for GisRoute.")
        val gis = result.conL.flatMap { it.secL }.firstNotNullOfOrNull { it.gis }
            ?: throw HciException("GisRoute answer without a route.")
        toGisData(gis, result.common ?: HciCommon(), gisData.isGetDescription, gisData.isGetPolyline)
    }

    /**
     * Loads the routes of the connection's GIS sections into them (GisRefreshCoroutine), for the map
     * to draw; a section whose route fails to load keeps the data it has.
     */
    suspend fun showGisOverlay(connection: Connection, context: Context) {
        coroutineScope { GisRefreshCoroutine(context, connection)(this) }
    }
}
