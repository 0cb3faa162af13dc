package talnolor

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding. prodBitsDecimal is read through ProdBitsSerializer and falls
 * back to ProductMask.EMPTY when absent.
 */
@Serializable
data class LiveMapProduct(
    val id: String,
    val nameKey: String? = null,
    val name: String? = null,
    @Serializable(with = ProdBitsSerializer::class)
    val prodBitsDecimal: ProductMask = ProductMask.EMPTY,
    val minZoomlevel: Int = 0,
    val enabled: Boolean = true,
    val lineName: String? = null,
    val iconKey: String? = null,
    val iconServerColors: Boolean = false,
    val iconFilterKey: String? = null,
    val drawHimHint: Boolean = false,
    val iconSecondaryKey: String? = null,
    val hiddenInFilter: Boolean = false,
)

/** The live map product under the name the map configuration builds it by. */
typealias WjProduct = LiveMapProduct
