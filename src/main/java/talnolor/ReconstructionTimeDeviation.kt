/*
 * Holds lower and upper bounds for arrival and departure, serialized under the short keys arrL,
 * arrU, depL and depU, each defaulting to 0.
 */
package talnolor

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionTimeDeviation")
class ReconstructionTimeDeviation {
    @SerialName("arrL")
    var arrivalLower: Int = 0

    @SerialName("arrU")
    var arrivalUpper: Int = 0

    @SerialName("depL")
    var departureLower: Int = 0

    @SerialName("depU")
    var departureUpper: Int = 0
}
