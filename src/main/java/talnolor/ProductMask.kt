package talnolor

import de.talnolor.data.ProductFilter
import kotlinx.serialization.Serializable

@Serializable(with = ProdBitsSerializer::class)
data class ProductMask(val bits: Int) {
    /** The bits under the names other files read them by. */
    val value: Int get() = bits
    val mValue: Int get() = bits
    val mask: Int get() = bits

    infix fun contains(other: ProductMask): Boolean {
        // True when every bit of other is also set here, so EMPTY is always contained.
        return (bits and other.bits).equals(other.bits )
    }

    /** True when all of these products are in [other] (the filter bars' check of an option against the selection). */
    fun isIncludedIn(other: ProductMask): Boolean = other contains this

    infix fun intersects(other: ProductMask): Boolean {
        return bits and other.bits != 0
    }

    operator fun plus(other: ProductMask): ProductMask {
        return ProductMask(bits or other.bits)
    }

    operator fun minus(other: ProductMask): ProductMask {
        return ProductMask(bits and other.bits.inv())
    }

    /** True when the two masks share a product. */
    fun matches(other: ProductMask): Boolean = (bits and other.bits) != 0

    /** True when a filter option's products are among the selected ones of this mask. */
    fun isSelected(option: ProductMask): Boolean = matches(option)

    val isEmpty: Boolean
        get() = bits == 0
    val isNotEmpty: Boolean
        get() = bits != 0
    val isAll: Boolean
        get() = bits == -1

    /** A filter narrows the products unless it lets all pass. */
    fun isFiltering(): Boolean = !isAll

    /** The filter that shows the favourite stations instead of products. */
    fun isFavorites(): Boolean = this == FAVORITES

    override fun toString(): String {
        // Binary digits are reversed so bit 0 prints first: bits = 6 gives "011".
        return bits.toUInt().toString(2).reversed().toString()
    }

    companion object {
        val EMPTY = ProductMask(0)
        val ALL = ProductMask(-1)
        val DEFAULT = ALL

        /** [DEFAULT], under the name the filter bars read it by. */
        @JvmStatic
        fun getDefault(): ProductMask = DEFAULT

        /** The favourites choice of the filter bars: the sign bit alone, which no product uses. */
        @JvmField
        val FAVORITES = ProductMask(Int.MIN_VALUE)

        @JvmStatic
        fun all(): ProductMask = ALL

        /** The class bits (their shifts, 0 to 31) that are set in [mask], lowest first. */
        fun getClassesFilteredByMask(mask: Int): List<Int> = (0 until 32).filter { mask and (1 shl it) != 0 }

        /** The single class whose bit is [shift]. */
        fun fromDgisShift(shift: Int): ProductMask = ProductMask(1 shl shift)
        fun parse(productString: String): ProductMask {
            return try {
                // This is the inverse of toString, so "011" parses to 6. An empty string,
                // non-binary text, or more than 32 digits yields EMPTY.
                ProductMask(productString.reversed().toUInt(2).toInt())
            } catch (ex: NumberFormatException) {
                EMPTY
            }
        }
    }
}

/** The products of all of a filter's options together. */
fun combinedMask(filter: ProductFilter): ProductMask =
    filter.options.fold(ProductMask.EMPTY) { mask, option -> mask + option.parseValue() }
