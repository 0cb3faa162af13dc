/*
 * Holds a serialized share-trip service result: optional common data, plus technical messages and
 * share texts that default to empty lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ShareTrip")
public class ShareTripResult : HciBase() {

    public var common: HciCommon? = null
    public var techMsgL: List<String> = emptyList()
    public var texts: List<ShareText> = emptyList()

}
