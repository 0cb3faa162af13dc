package talnolor

import kotlinx.serialization.Serializable

/**
 * The product (line) a [Journey] runs as, or one that serves a [Location]: its name, code, icon,
 * line, category and operator.
 */
@Serializable
data class LocationProduct(
    val name: String? = null,
    val code: String? = null,
    val icon: Icon = Icon(),
    val lineId: String? = null,
    val line: String? = null,
    val productName: String = "",
    val category: String? = null,
    val categoryCode: String? = null,
    val productClass: ProductMask = ProductMask.EMPTY,
    val operator: Operator2? = null,
    val statistics: ProductStatistics? = null,
    override val messages: List<Message> = emptyList(),
    val reference: String? = null,
) : ChildMessageItem {
    /** The journey (train) number: the product's code. */
    val journeyNumber: String? get() = code
}
