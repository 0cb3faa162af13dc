package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the HCI model name rather than the class name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRmvTicketData")
internal class RmvTicketData {
    var destZone: Int? = null
    var sortKey: Int? = null
    var startZone: Int? = null
    var validityBeginDate: String? = null
    var viaZone: Int? = null

    init {
        // Every property registers a delegate for the same three keys, so a new field needs its
        // own line here.
        Lookups.createDelegateNoOwner(DestZoneProperty(this), "RMV.10", "RMV.11", "RMV.12")
        Lookups.createDelegateNoOwner(SortKeyProperty(this), "RMV.10", "RMV.11", "RMV.12")
        Lookups.createDelegateNoOwner(StartZoneProperty(this), "RMV.10", "RMV.11", "RMV.12")
        Lookups.createDelegateNoOwner(ValidityBeginDateProperty(this), "RMV.10", "RMV.11", "RMV.12")
        Lookups.createDelegateNoOwner(ViaZoneProperty(this), "RMV.10", "RMV.11", "RMV.12")
    }
}
