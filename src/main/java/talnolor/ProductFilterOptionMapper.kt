/*
 * Turns a filter option into text using its toString result.
 */
package talnolor

import de.talnolor.data.ProductFilterOption

class ProductFilterOptionMapper : (ProductFilterOption) -> String {
    override fun invoke(option: ProductFilterOption): String = option.toString()
}
