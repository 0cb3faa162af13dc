/*
 * Decodes a search response payload whose short wire keys map onto readable property names.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so absent keys decode to null or empty lists.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimSearch")
class HimSearchResult(
    @SerialName("common")
    var common: HciCommon? = null,
    @SerialName("msgL")
    var msgList: List<HimRecord> = listOf(),
    @SerialName("techInfoL")
    var techInfoList: List<HciTechInfo> = listOf(),
    @SerialName("techMsgL")
    var techMsgList: List<String> = listOf()
) : ResponsePayload()
