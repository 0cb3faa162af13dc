/*
 * Serializable reconstruction leg whose properties map to short serial names such as secDataL and
 * rBhv; absent fields decode to their defaults, including an empty secDataList.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstruction")
class ReconLeg(
    @SerialName("secDataL") var secDataList: List<SecData> = emptyList(),
    @SerialName("conId") var conId: String? = null,
    @SerialName("ctx") var context: String? = null,
    @SerialName("date") var date: String? = null,
    @SerialName("rBhv") var requestBehavior: ReconstructionBehavior = ReconstructionBehavior.OC //Optional, defaults to "OC"
) {
    companion object Companion { }
}
