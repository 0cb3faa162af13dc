/*
 * Holds the fields of a graph input reference for kotlinx serialization, each private backing
 * field written under its own serial name. Each public property is delegated through Lookups,
 * which receives a bound reference to the matching backing field plus the same four key strings,
 * so reads and writes go by way of the delegate and not straight to the field. Every field starts
 * as null except method, which starts as JOURNEY_COURSE.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIStructGraphInputReference")
class GraphInputReference(
    @SerialName("arrLoc")
    private var _arrLoc: HciLocation? = null,
    @SerialName("depLoc")
    private var _depLoc: HciLocation? = null,
    @SerialName("date")
    private var _date: String? = null,
    @SerialName("jid")
    private var _jid: String? = null,
    @SerialName("method")
    private var _method: HciStructGraphMethod = HciStructGraphMethod.JOURNEY_COURSE,
    @SerialName("time")
    private var _time: String? = null
) {
    /**
     * The delegate gets the field reference itself, not a copied value, which lets it reach the
     * value that deserialization fills in.
     */
    var arrLoc: HciLocation? by Lookups.createDelegateNoOwner(
        ::_arrLoc,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )
    var depLoc: HciLocation? by Lookups.createDelegateNoOwner(
        ::_depLoc,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )
    var date: String? by Lookups.createDelegateNoOwner(
        ::_date,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )
    var jid: String? by Lookups.createDelegateNoOwner(
        ::_jid,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )
    /**
     * Unlike the other properties, method is non-null, and its delegate is also given
     * JOURNEY_COURSE, matching the backing field's default.
     */
    var method: HciStructGraphMethod by Lookups.createDelegate(
        HciStructGraphMethod.JOURNEY_COURSE,
        ::_method,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )
    var time: String? by Lookups.createDelegateNoOwner(
        ::_time,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )
}
