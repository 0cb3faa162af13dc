/*
 * A serialized segment whose fields default to null, except type, which becomes
 * HciSegmentType.UNDEF when it is absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIParallelJourneySegment")
class ParJourneySegment {
    var fLocX: Int? = null
    var jid: String? = null
    var linkType: HciLinkType? = null
    var tLocX: Int? = null
    var type: HciSegmentType = HciSegmentType.UNDEF
}
