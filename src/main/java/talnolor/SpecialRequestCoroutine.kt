/*
 * Builds a tile-style URL for one map layer and fetches its locations synchronously. execute takes
 * the first group of the layer that has a URL from the job's map data. It fills the zoom and
 * bounding-box placeholders from the request and localizes the URL. If the URL has a layer
 * parameter, execute sets it to the request's POI categories. The fetch blocks the calling thread
 * until the fetcher finishes.
 */
package talnolor

import android.text.TextUtils
import de.talnolor.net.UrlFactory
import java.util.LinkedList
import java.util.concurrent.CancellationException

/**
 * Runs the special request of [job] for the layer [layerName] and returns the fetched list.
 */
class SpecialRequestCoroutine(
        val job: MobilityMapJsonJob,
        val layerName: String,
        val request: TalnolorLocationGeoPosRequestParams
) {

    fun execute(): List<*> {
        // The first group of the layer that has a url
        val group = job.mapData.groups.firstOrNull { it.groupId == layerName && !it.url.isNullOrEmpty() }
                ?: return emptyList<Any>()
        val url = group.url!!
        if (!TextUtils.isEmpty(url)) {
            val searchArea = request.searchArea
            // Only a bounding-box search area produces a request; any other area returns an empty
            // list.
            if (searchArea is TalnolorSearchAreaBoundingBox) {
                var finalUrl = url.replace("\$(z)", request.zoom.toString())
                        .replace("\$(bbox_minx)", searchArea.boundingBoxLL.longitude.toString())
                        .replace("\$(bbox_miny)", searchArea.boundingBoxLL.latitude.toString())
                        .replace("\$(bbox_maxx)", searchArea.boundingBoxUR.longitude.toString())
                        .replace("\$(bbox_maxy)", searchArea.boundingBoxUR.latitude.toString())
                finalUrl = UrlFactory.localizeUrl(job.context, finalUrl)
                if (TileUrlUtils.hasParam(finalUrl, "layer")) {
                    val layerStringBuilder = StringBuilder()
                    var glue = ""
                    for (poiCategory in request.poiCategories) {
                        // Joins categories with plus signs: categories bus and bike give
                        // layer=bus+bike, and with no categories the parameter is set to an empty
                        // string.
                        layerStringBuilder.append(glue).append(poiCategory)
                        glue = "+"
                    }
                    finalUrl = TileUrlUtils.setParam(finalUrl, "layer", layerStringBuilder.toString())
                }
                var result: List<*>? = null
                try {
                    val fetcher = LocationLocationsFetcher(finalUrl, null)
                    result = CoroutineLauncher.runBlocking(NoContext, fetcher)
                } catch (e: Exception) {
                    // Unrecoverable errors and cancellation propagate; recoverable ones fall
                    // through to an empty result.
                    if (!ErrorPolicy.isRecoverable(e) || e is CancellationException) {
                        throw e
                    }
                    // Restores the interrupt flag, which catching the InterruptedException leaves
                    // cleared.
                    if (e is InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }

                return result ?: LinkedList<Any>()
            }
        }
        return LinkedList<Any>()
    }
}
