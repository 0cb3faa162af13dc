/*
 * Serializable ResponsePayload under the given serial name, holding a techMsgL string list that
 * defaults to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_FeedbackMail")
class FeedbackMailResult(
    var techMsgL: List<String> = listOf()
) : ResponsePayload()
