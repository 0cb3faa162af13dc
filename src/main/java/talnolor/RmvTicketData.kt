/*
 * Serializable ticket record whose zone, sort key and validity start fields are all nullable and
 * null until set. During construction each property is passed to Lookups with the same three keys.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRmvTicketData")
class RmvTicketData {
    var destZone: Int? = null
    var sortKey: Int? = null
    var startZone: Int? = null
    var validityBeginDate: String? = null
    var viaZone: Int? = null

    init {
        // Any new property would need a matching call here to be registered like the others.
        Lookups.createDelegateNoOwner(this::destZone, "RMV.10", "RMV.11", "RMV.12")
        Lookups.createDelegateNoOwner(this::sortKey, "RMV.10", "RMV.11", "RMV.12")
        Lookups.createDelegateNoOwner(this::startZone, "RMV.10", "RMV.11", "RMV.12")
        Lookups.createDelegateNoOwner(this::validityBeginDate, "RMV.10", "RMV.11", "RMV.12")
        Lookups.createDelegateNoOwner(this::viaZone, "RMV.10", "RMV.11", "RMV.12")
    }
}
