/*
 * Immutable style description whose equality and hash both cover all fourteen properties, so two
 * instances with the same content compare equal. It extends StyleNode and adds no behaviour beyond
 * holding the values and comparing them.
 */
package talnolor

class StyleParams(
    val name: String,
    val items: List<*>,
    val count: Int,
    val background: BrushSpec?,
    val strokeWidth: Float,
    val border: BrushSpec?,
    val cornerRadius: Float,
    val elevation: Float,
    val alignment: Int,
    val direction: Int,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val paddingBottom: Float,
) : StyleNode() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check means an instance of a subclass never
        // equals a plain StyleParams, so equality stays symmetric.
        if (other == null || javaClass != other.javaClass) return false
        other as StyleParams
        if (name != other.name) return false
        if (background != other.background) return false
        // The float fields are compared by value with the primitive != operator.
        if (strokeWidth != other.strokeWidth) return false
        if (border != other.border) return false
        if (cornerRadius != other.cornerRadius) return false
        if (elevation != other.elevation) return false
        if (alignment != other.alignment) return false
        if (direction != other.direction) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingTop != other.paddingTop) return false
        if (paddingEnd != other.paddingEnd) return false
        if (paddingBottom != other.paddingBottom) return false
        if (count != other.count) return false
        // items is compared last with List equality, which checks the elements one by one in
        // order.
        return items == other.items
    }

    /**
     * Each step multiplies the running value by 31 before adding the next field's hash, and Int
     * overflow wraps silently. For example, a running value of 5 followed by a field hash of 2
     * gives 31 * 5 + 2 = 157.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + items.hashCode()
        // A null brush adds 0, the same as a brush whose hash is 0.
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }
}
