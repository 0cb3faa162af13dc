package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of a list of the common data (HciCommon) of an HCI result: a product, its name,
 * its product class bits, its icon (an index into the common icon list) and its context (its line and line id).
 */
@Serializable
class ProductItem(
    var name: String? = null,
    @SerialName("cls")
    var productClass: Int = 0,
    @SerialName("msgL")
    var messageRefs: List<HciMessage> = emptyList(),
    @SerialName("icoX")
    var iconIndex: Int? = null,
    @SerialName("prodCtx")
    var details: ContextProduct? = null,
)
