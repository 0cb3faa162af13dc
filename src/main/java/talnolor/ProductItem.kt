package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of a list of the common data (HciCommon) of an HCI result: a product, its name and
 * its product class bits.
 */
@Serializable
class ProductItem(
    var name: String? = null,
    @SerialName("cls")
    var productClass: Int = 0,
    @SerialName("msgL")
    var messageRefs: List<HciMessage> = emptyList(),
)
