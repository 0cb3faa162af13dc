/*
 * Serializable channel record holding a name, integer references and optional from/to date and
 * time strings, stored under the wire names fDate, fTime, tDate and tTime.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageChannel")
class HimMessageChannel(

    var uRefL: List<Int> = emptyList(),

    @SerialName("fDate")
    var fromDate: String? = null,

    @SerialName("fTime")
    var fromTime: String? = null,

    var name: String? = null,

    @SerialName("tDate")
    var toDate: String? = null,

    @SerialName("tTime")
    var toTime: String? = null
)
