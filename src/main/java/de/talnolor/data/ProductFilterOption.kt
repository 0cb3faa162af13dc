package de.talnolor.data

import de.talnolor.proguard.Keep
import talnolor.Icon
import talnolor.ProductMask
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProductFilterOption(
    val value: String,
    val title: String,
    val icon: Icon?,
    val defaultSelected: Boolean,
    val minZoom: Int?,
    val maxZoom: Int?,
) {

    /** The option's products ([parseValue]), under the name the filter bars read them by. */
    val products: ProductMask
        get() = parseValue()

    /**
     * Interprets [value] as a numeric product class, falling back to the default one if it is not a number.
     */
    fun parseValue(): ProductMask {
        // Also applies to an empty value or one outside the Int range, e.g. "9999999999"; parsing
        // never throws.
        return try {
            ProductMask(value.toInt())
        } catch (e: NumberFormatException) {
            ProductMask.DEFAULT
        }
    }

    /** The product key of the option's icon, which names its drawable. */
    val productCode: String?
        get() = icon?.iconResource

    override fun toString(): String {
        return "'$title': $value"
    }

}
