/*
 * Serializable holder for one journey track section: its section data, a date and a match time
 * span, all nullable.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackSectionData")
class JourneyTrackSectionData {
    var secData: SectionData? = null

    var date: String? = null

    var matchTimeSpanBegin: String? = null

    var matchTimeSpanEnd: String? = null
}
