/*
 * Deserializable response payload with lists of booleans, context strings, storage ids and
 * technical messages. Each list defaults to empty when missing from the input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ReconstructionContextConverter")
class ReconstructionContext : ResponsePayload() {
    @SerialName("baimL")
    var baimL: List<Boolean> = emptyList()

    @SerialName("ctxL")
    var ctxL: List<String> = emptyList()

    @SerialName("storageIdL")
    var storageIdL: List<String> = emptyList()

    @SerialName("techMsgL")
    var techMsgL: List<String> = emptyList()
}
