/*
 * Serializable model of a group: names, descriptions, checked, unchecked and disabled icons, GIS
 * and journey filters, and a selection mode. Groups nest through subgroupL, forming a tree. Lists
 * default to empty, icons to null, enabled to true.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGroup")
class HciGroup {

  var descrs: List<HCIGroupName> = listOf()

  var gisFltrL: List<HciGisFilter> = listOf()

  var iconCkd: HciIcon? = null

  var iconDis: HciIcon? = null

  var iconUnckd: HciIcon? = null

  var jnyFltrL: List<JourneyFilter> = listOf()

  var names: List<HCIGroupName> = listOf()

  var subgroupL: List<HciGroup> = listOf()

  var enabled: Boolean = true

  var subGrSelMode: HciSubGroupSelMode = HciSubGroupSelMode.U
}
