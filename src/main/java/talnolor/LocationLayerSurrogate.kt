/*
 * Serializable map layer record with serial name LocationLayer; every property except id has a
 * default, so it may be omitted when decoding, and the zoom bounds implement MapLayer.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LocationLayer")
data class LocationLayerSurrogate(
  val haitiKey : String? = null,
  val nameKey : String? = null,
  val name : String? = null,
  val iconKey : String? = null,
  val productMask : ProductMask? = null,
  val poiCategory : List<String> = emptyList(),
  val geoFeature : GeoFeature? = null,
  val id : String,
  val filterAttribute : String? = null,
  override val minZoomlevel : Int? = null,
  override val maxZoomlevel : Int? = null
) : MapLayer
