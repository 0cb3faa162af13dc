/*
 * Turns map requests into a flow of geographic points. For each non-null Request it keeps the
 * layers that are enabled, selected and within their zoom range, and drops cached results for
 * features that are no longer shown. It then loads each remaining feature's points through
 * GeoDataLoader. featuresByKey is a cache kept across requests, and each emission is the flattened
 * union of its values.
 */
package talnolor

import android.app.Application

class GeoFeaturesProvider {

    val featuresByKey = mutableMapOf<String, List<GeoPoint>>()
    val featureState = MutableStateFlow<Request?>(null)

    /**
     * transformLatest cancels the running block when a new request arrives, so loads for an older
     * request stop and emit nothing more.
     */
    val geoFeatures = featureState.filterNotNull().transformLatest { request ->

        // Layers that are enabled, selected and visible at the current zoom level
        val layers = request.mobilityMapState.groups.flatMap { group ->
            group.layers.filter { layer ->
                val config = layer.config
                layer.enabled && group.isSelected(layer) && config != null &&
                    (config.minZoom ?: 0) <= request.currentZoomLevel &&
                    request.currentZoomLevel <= (config.maxZoom ?: Int.MAX_VALUE)
            }
        }
        val features = layers.mapNotNull { it.config?.geoFeature }

        val currentKeys = featuresByKey.keys
        val newKeys = features.map { it.id }
        val keysToRemove = currentKeys subtract newKeys.toSet()
        featuresByKey.keys.removeAll(keysToRemove)
        emit(featuresByKey.values.flatten())

        features.forEach { geoFeature ->

            GeoDataLoader.loadRoutes(
                request.context,
                request.bounds,
                geoFeature.query,
                geoFeature.provider,
                geoFeature.locationFilter,
                geoFeature.type
            ).onSuccess { geoPoints ->

                featuresByKey[geoFeature.id] = geoPoints
                emit(featuresByKey.values.flatten())
            }

        }

    }

    data class Request(
        val context: Application,
        val mobilityMapState: TileState,
        val currentZoomLevel: Int,
        val bounds: List<GeoPoint>
    )

}
