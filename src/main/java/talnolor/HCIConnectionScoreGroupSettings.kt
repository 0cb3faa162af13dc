/*
 * Serializable settings for connection score groups, where the lists use the serial names conGrpL
 * and selectL and missing fields default to empty lists and RADIO.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIConnectionScoreGroupSettings(
    @SerialName("conGrpL")
    var connectionGroups: List<ConnectionScoreGroup> = emptyList(),
    @SerialName("selectL")
    var selectionList: List<ConnectionScoreGroupSelection> = emptyList(),
    var variant: ScoreGroupVariant = ScoreGroupVariant.RADIO
)
