/*
 * Serializable model whose product list uses the key jnyProdL and is empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCICombinedProduct")
public class HCICombinedProduct {

    @SerialName(value = "jnyProdL")
    public var jnyProdL: List<Product> = emptyList()
}
