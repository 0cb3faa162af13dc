/*
 * Serializable HciBase result with optional common data, one FeatureItem and a techMsgL string
 * list.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class GeoFeatureDetails @JvmOverloads constructor(
    var common: HciCommon? = null,
    var geoFeature: FeatureItem? = null,
    var techMsgL: List<String> = emptyList<String>()
) : HciBase()
