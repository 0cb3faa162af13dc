/*
 * Serializable response payload with a fixed serial name. Its lists default to empty and common to
 * null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimAffect")
public class HimAffectResult(
    public var affLocRefL: List<Int> = emptyList(),
    public var common: HciCommon? = null,
    public var techMsgL: List<String> = emptyList()
) : ResponsePayload()
