/*
 * Loads map geometries, either the routes in a viewport or a single geometry by id, through an HCI
 * service that is built from the context on each call. Both loaders wrap the work in runCatching.
 * Failures that ErrorPolicy judges unrecoverable escape from onFailure. All others are printed and
 * returned as a failed Result.
 */
package talnolor

import android.content.Context
import de.talnolor.data.GeoRect
import de.talnolor.data.MapGeometry
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.json.JSONObject

object GeoDataLoader {
    suspend fun loadRoutes(
        context: Context,
        viewportTopLeftCoordinates: List<GeoPoint>,
        selectedCategories: String?,
        deselectedCategories: String?,
        mode: String?,
        groupParams: GeoFeatureType?
    ): Result<List<MapGeometry>> {
        return runCatching {
            // The mode string is parsed as JSON, re-serialized and decoded as a nullable LocType,
            // so a null mode passes null to the service.
            val modeParsed = mode?.let {
                Json.decodeFromString(
                    LocType.serializer().nullable,
                    JSONObject(it).toString()
                )
            }

            val service = ApiClientFactory.createHciService(context)
            // The viewport coordinates are reduced to one GeoRect, which is the area the routes
            // are fetched for.
            val rect = GeoRect.fromBounds(viewportTopLeftCoordinates)
            service.fetchRoutes(rect, selectedCategories, deselectedCategories, modeParsed, groupParams)
        }.onFailure {
            // Errors that cannot be recovered from are rethrown, the others are only printed
            if (!ErrorPolicy.isRecoverable(it)) throw it
            it.printStackTrace()
        }
    }

    suspend fun loadGeometry(
        context: Context,
        id: String
    ): Result<MapGeometry> {
        return runCatching {
            val service = ApiClientFactory.createHciService(context)
            service.fetchGeometry(id)
        }.onFailure {
            if (!ErrorPolicy.isRecoverable(it)) throw it
            it.printStackTrace()
        }
    }
}
