/*
 * A serializable line-match response payload. It holds optional common data, the matched LineInfo
 * entries and technical message strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineMatch")
public class LineMatchResult : ResponsePayload {

    public var common: HciCommon? = null

    public var lineL: List<LineInfo> = emptyList()

    public var techMsgL: List<String> = emptyList()

    /**
     * Every parameter has a default, so a call with no arguments gives null common and two empty
     * lists.
     */
    public constructor(
        common: HciCommon? = null,
        lineL: List<LineInfo> = emptyList(),
        techMsgL: List<String> = emptyList()
    ) {
        this.common = common
        this.lineL = lineL
        this.techMsgL = techMsgL
    }

}
