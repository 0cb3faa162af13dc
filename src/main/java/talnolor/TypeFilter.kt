package talnolor

import kotlinx.serialization.Serializable

/**
 * The type selection of a geo feature request (typeSelect): the kind of feature asked for.
 */
@Serializable
class TypeFilter {
    var type: FeatureTypeValue? = null
}

/** The kinds of geo features as the server names them. */
@Serializable
enum class FeatureTypeValue {
    SERVICE_AREA, TRAFFIC,
}

/** The kinds of geo features the app asks for; the client maps them to [FeatureTypeValue]. */
@Serializable
enum class GeoFeatureType {
    SERVICE_AREA, TRAFFIC_FILTER,
}
