/*
 * Serializable holder for journey and location filter lists, both mutable and both empty by
 * default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIOneFieldSearchFilters")
class OneFieldSearchFilters(
    var jnyFltrL: List<JourneyFilter> = emptyList(),
    var locFltrL: List<LocationFilter> = emptyList()
)
