/*
 * A mutable serializable record of length, name and seats, stored under one-letter serial names.
 * Its numbers default to zero.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionPS")
class TrainComposition3 {
    @SerialName("e")
    var length = 0

    @SerialName("n")
    var name: String? = null

    @SerialName("s")
    var seats = 0
}
