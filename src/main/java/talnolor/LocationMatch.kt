/*
 * Serializable location-match model whose fields fall back to an empty list and the U values when
 * they are missing from the input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMatch")
internal class LocationMatch {
    @SerialName("locL")
    var locations: List<HciLocation> = listOf()

    @SerialName("field")
    var fieldType: FieldType = FieldType.U

    @SerialName("state")
    var matchState: MatchState = MatchState.U
}
