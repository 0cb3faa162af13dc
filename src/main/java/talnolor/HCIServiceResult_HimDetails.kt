/*
 * Serializable result model whose list fields default to empty and whose common and lastUpd fields
 * default to null. Each new instance registers an ExtensionInitializer for itself with Lookups
 * under a fixed key.
 */
package talnolor

@kotlinx.serialization.Serializable()
@kotlinx.serialization.SerialName("de.talnolor.hci.model.HCIServiceResult_HimDetails")
public class HCIServiceResult_HimDetails() : HciBase() {
    public var common: HciCommon? = null
    public var edgeRefL: List<Int> = emptyList()
    public var msgRefL: List<Int> = emptyList()
    public var regionRefL: List<Int> = emptyList()
    public var techMsgL: List<String> = emptyList()
    public var lastUpd: String? = null

    init {
        Lookups.register(ExtensionInitializer(this), "DBNETZZUGRADAR.2")
    }
}
