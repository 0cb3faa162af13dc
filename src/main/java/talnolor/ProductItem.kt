package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of a list of the common data (HciCommon) of an HCI result: a product, its name,
 * its product class bits, its icon (an index into the common icon list), its context (its line and line id) and its
 * statistics of the day.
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
    @SerialName("stat")
    var statistics: ProductStatus? = null,
)
