/*
 * Holds mutable switches as a serializable object; acceptGaps, matchCatStrict, matchIdNonBlank and
 * matchNumStrict start true, all others false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionFlags")
class ReconstructionFlags {
    var acceptGaps = true
    var allowDummySections = false
    var enableLinkedFootpaths = false
    var enableReplacements = false
    var enableRtFullSearch = false
    var filterFootpaths = false
    var flagAllNonReachable = false
    var ignoreTimes = false
    var matchCatStrict = true
    var matchIdNonBlank = true
    var matchIdStrict = false
    var matchNumStrict = true
    var matchRtType = false
    var replaceWithDetours = false
}
