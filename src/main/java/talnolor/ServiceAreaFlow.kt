/*
 * Turns each emitted rectangle into route geometry and forwards it downstream. The rectangle's
 * lower-left and upper-right corners go to the route loader, together with the context and the
 * request's query, provider, location filter and type.
 */
package talnolor

import android.content.Context
import de.talnolor.data.GeoRect
import de.talnolor.data.MapGeometry
import kotlinx.coroutines.flow.FlowCollector

class ServiceAreaFlow(
    private val upstream: FlowCollector<List<MapGeometry>?>,
    private val areaConfig: ServiceAreaAttacher,
    private val requestParams: GeoFeature
) : FlowCollector<GeoRect> {
    override suspend fun emit(value: GeoRect) {
        val context: Context = areaConfig.context
        val points = with(value) { listOf(lowerLeft, upperRight) }
        // A failed load is forwarded as null instead of being thrown, so collectors must handle
        // null.
        upstream.emit(
            with(requestParams) {
                GeoDataLoader.loadRoutes(
                    context,
                    points,
                    query,
                    provider,
                    locationFilter,
                    type
                ).getOrNull()
            }
        )
    }
}
