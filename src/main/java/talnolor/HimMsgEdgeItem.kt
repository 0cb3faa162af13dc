/*
 * Plain serializable data holder; every property has a default, so keys missing from the input
 * decode to null, zero or an empty list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageEdge")
class HimMsgEdgeItem {
  var icoCrd: GeoPoint? = null
  
  var msgRefL: List<Int> = emptyList()
  
  var polyG: PolyGeo? = null
  
  var dir: Int = 0
  
  var fLocX: Int? = null
  
  var icoX: Int? = null
  
  var tLocX: Int? = null
}
