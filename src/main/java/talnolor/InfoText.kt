/*
 * Describes one remark for kotlinx.serialization under the serial name shown, with text variants,
 * footnote references, codes, priority and realtime flags. isImp and sIdx live in underscore
 * fields that carry the wire names. They are read through Lookups delegates built on those fields
 * and the listed key strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRemark")
class InfoText {
    /**
     * Properties with initial values keep them when the input omits them, so prio stays 100 and
     * type stays InfoTextType.U if absent.
     */
    var footnoteRefL: List<Int> = emptyList()
    var code: String? = null
    var extCX: Int? = null
    var icoX: Int? = null

    // Backing value of isImp
    @SerialName("isImp")
    var _isImp = false
    var isPushWorthy = false
    var jid: String? = null
    var prio = 100
    var rtActivated: Boolean? = null
    var rtDeactivated: Boolean? = null

    // Backing value of sIdx
    @SerialName("sIdx")
    var _sIdx: Int? = null
    var txtL: String? = null
    var txtN: String? = null
    var txtS: String? = null
    var type = InfoTextType.U
    var url: String? = null

    // Delegates bound to the backing values and the listed version keys
    var isImp by Lookups.createDelegate(false, this::_isImp, "SAM.3.0")
    var sIdx by Lookups.createDelegateNoOwner(this::_sIdx, "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
