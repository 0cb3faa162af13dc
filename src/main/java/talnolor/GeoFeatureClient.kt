/*
 * Sends geo feature requests through the inherited requestSingle and turns each answer into map
 * geometries or locations. Every public method builds a request object, sends it, then casts the
 * response's res to the expected result type; a response of another type gives null or an empty
 * list. Geometries come from base64 GeoJSON held in the result's common geoDataL list and reached
 * by the feature's indices. Icons and web view URLs are also looked up by index in that shared
 * common data, so a feature's meaning depends on the common block sent with it.
 */
package talnolor

import android.util.Base64
import de.talnolor.data.GeoRect
import de.talnolor.data.MapGeometry
import io.ktor.client.HttpClient
import org.json.JSONObject

class GeoFeatureClient(configuration: ClientConfiguration, client: HttpClient) :
    BaseTalnolorClient(configuration, client) {

    suspend fun getGeometry(id: String): MapGeometry? {
        val details = requestSingle(
            GeoFeatureDetails2().apply {
                this.id = id
                this.zoom = null
            },
            GeoFeatureRequestType.GEO_FEATURE_DETAILS,
        ).res as? GeoFeatureDetails ?: return null
        val geoFeature = details.geoFeature ?: return null
        // A feature may point at several geo data entries; only the first geometry that could be
        // built is returned, and the others are dropped.
        return geoFeature.toMapGeometries(details.common).firstOrNull()
    }

    suspend fun getGeoFeatures(bounds: GeoRect, query: String?, provider: String?, type: LocType?, featureType: GeoFeatureType?): List<MapGeometry> {
        val geoFilter = GeoFilter().apply {
            this.boundingBox = bounds.toBoundingBox()
        }
        val geoFeatureRequest = GeoFeatureRequest().apply {
            this.geoSelect = geoFilter
            this.query = query
            this.provider = provider
            // listOfNotNull sends an empty location filter list when type is null, never a list
            // holding null.
            this.locFltrL = listOfNotNull(type)
            // A null featureType sends no type filter. Only service areas and traffic filters have
            // a server value; any other type throws before a request is sent.
            this.typeSelect = if(featureType != null) {
                TypeFilter().apply {
                    this.type = when(featureType) {
                        GeoFeatureType.SERVICE_AREA -> FeatureTypeValue.SERVICE_AREA
                        GeoFeatureType.TRAFFIC_FILTER -> FeatureTypeValue.TRAFFIC
                        else -> throw UnsupportedFeatureException("GeoFeatureType.${featureType.name} not supported by this HCI version.", null)
                    }
                }
            } else null
        }
        val result = requestSingle(geoFeatureRequest, GeoFeatureRequestType.GEO_FEATURE_GEO_POS).res as? GeoFeatureResult
            ?: return emptyList()

        // Each feature yields zero or more geometries, so a feature whose geo data indices resolve
        // to nothing adds no entry to the flattened list.
        return result.geoFeatures.map { it.toMapGeometries(result.common) }.flatten()
    }

    suspend fun searchGeoPositions(lowerLeftCoordinateLocation: GeoPoint, upperRightCoordinateLocation: GeoPoint, maxResults: Int): List<Location> {
        val geoFilter = GeoFilter().apply {
            this.boundingBox = GeoRect(lowerLeftCoordinateLocation, upperRightCoordinateLocation).toBoundingBox()
        }
        val geoFeatureRequest = GeoFeatureRequest().apply {
            this.geoSelect = geoFilter
            // A maxResults of zero or below leaves the field unset, so this call adds no result
            // limit to the request.
            if(maxResults > 0) {
                this.maxResults = maxResults
            }
        }
        val result = requestSingle(geoFeatureRequest, GeoFeatureRequestType.GEO_FEATURE_GEO_POS).res as? GeoFeatureResult
            ?: return emptyList()

        val commonHci = result.common
        return result.geoFeatures.map { geoFeature ->
            val iconItem = commonHci?.icoL?.getOrNull(geoFeature.iconIndex)
            val styles = iconItem?.toLabelStyle()
            val webViewResourceUrl = geoFeature.findWebViewUrl(commonHci)

            // Each coordinate becomes its own Location. A feature with three coordinates gives
            // three locations sharing one title, style and URL.
            geoFeature.coordinates.map { coordinate ->
                Location(
                    name = geoFeature.name ?: "",
                    geoPoint = GeoPoint(coordinate.y, coordinate.x),
                    icon = styles,
                    websiteURL = webViewResourceUrl,
                )
            }
        }.flatten()
    }

    /** [searchGeoPositions] under the name the location repository calls. */
    suspend fun geoFeatureSearch(lowerLeft: GeoPoint, upperRight: GeoPoint, maxResults: Int) =
        searchGeoPositions(lowerLeft, upperRight, maxResults)

    /** [getGeoFeatures] under the name the geo data loader calls. */
    suspend fun fetchRoutes(rect: GeoRect, query: String?, provider: String?, type: LocType?, featureType: GeoFeatureType?) =
        getGeoFeatures(rect, query, provider, type, featureType)

    /** [getGeometry] under the name the geo data loader calls; no geometry fails the call. */
    suspend fun fetchGeometry(id: String): MapGeometry =
        getGeometry(id) ?: throw NoSuchElementException("No geometry for $id")

    companion object {
        // A rectangle of the request: lower left and upper right corner, longitude first
        private fun GeoRect.toBoundingBox() = Rect2(HciUtils.toLocationParam(lowerLeft), HciUtils.toLocationParam(upperRight))

        // The icon a location of the feature is shown with: the server's icon resource
        private fun HciIcon.toLabelStyle() = Icon(iconResource = resource, backgroundResource = shapeResource)

        // First non-empty web view URL among the remarks of the feature's fly-web messages
        private fun FeatureItem.findWebViewUrl(common: HciCommon?): String? = messages
            .filter { it.tagL.contains(FeatureKind.RES_GEO_FLY_WEB) }
            .mapNotNull { m -> m.remX?.let { common?.remL?.getOrNull(it) } }
            .firstOrNull { it.code == "WV_URL" && it.txtN == "WEBVIEW" && !it.url.isNullOrEmpty() }
            ?.url

        // Builds one geometry per resolvable geo data index, all sharing the feature's id, name,
        // web view URL and icon.
        private fun FeatureItem.toMapGeometries(common: HciCommon?): java.util.ArrayList<MapGeometry> {
            val result = ArrayList<MapGeometry>()
            for (index in geoDataIndices) {
                // A missing common block or an index past the end of geoDataL skips that entry
                // rather than failing the whole feature.
                val geoData = common?.geoDataL?.getOrNull(index) ?: continue
                // The stored text is decoded from base64, read as UTF-8 and parsed as a JSON
                // object; malformed data throws out of the calling method.
                val geoJson = JSONObject(String(Base64.decode(geoData.base64, Base64.DEFAULT), Charsets.UTF_8))
                val webViewUrl = findWebViewUrl(common)

                val iconResource = common?.icoL?.getOrNull(iconIndex)?.resource
                result.add(MapGeometry(id, geoJson, name, webViewUrl, iconResource))
            }
            return result
        }
    }

}
