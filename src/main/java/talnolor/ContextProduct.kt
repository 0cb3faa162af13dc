/*
 * Holds a product record as nullable strings under a fixed serial name. On each construction it
 * passes five of the properties, as property references, to Lookups.createDelegateNoOwner with one
 * shared list of eight keys.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serializer uses this serial name as the type name instead of the Kotlin class name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIContextProduct")
class ContextProduct {
    var addName: String? = null
    var admin: String? = null
    var catCode: String? = null
    var catIn: String? = null
    var catOut: String? = null
    var catOutL: String? = null
    var catOutS: String? = null
    var line: String? = null
    var lineId: String? = null

    var locTraf: String? = null

    var matchId: String? = null
    var name: String? = null
    var num: String? = null
    var outCtrl: String? = null
    var ship: String? = null
    var surcharge: String? = null
    var tarGr: String? = null

    /**
     * Only locTraf, outCtrl, ship, surcharge and tarGr are registered, and all five get the same
     * keys.
     */
    init {
        Lookups.createDelegateNoOwner(this::locTraf, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
        Lookups.createDelegateNoOwner(this::outCtrl, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
        Lookups.createDelegateNoOwner(this::ship, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
        Lookups.createDelegateNoOwner(this::surcharge, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
        Lookups.createDelegateNoOwner(this::tarGr, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    }
}
