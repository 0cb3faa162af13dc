/*
 * Serializable response payload with a fixed serial name. It carries line info, start/end and stop
 * location references, product graphs and technical messages. Its lists default to empty and
 * common to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGraph")
public class LocGraphResult(
    public var common: HciCommon? = null,
    public var lineL: List<LineInfo> = emptyList(),
    public var locStartEndRefL: List<Int> = emptyList(),
    public var locStopRefL: List<Int> = emptyList(),
    public var prodGraphL: List<ProductGraph> = emptyList(),
    public var techMsgL: List<String> = emptyList()
) : ResponsePayload()
