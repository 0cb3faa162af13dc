/*
 * Wraps an order response, with equality, hash and text based only on that response.
 */
package talnolor

class OrderInfo(@JvmField val orderResponseDto: OrderResponseDto) {
    /**
     * The id of one picked item's reference, or null when no item is picked or reference() returns
     * null.
     */
    val id: String?
        get() = CollectionHelpers.pickOrNull(orderResponseDto.items)?.reference()?.id

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderInfo) {
            return false
        }
        return orderResponseDto == other.orderResponseDto
    }

    override fun hashCode(): Int = orderResponseDto.hashCode()

    override fun toString(): String = "Order(orderResponseDto=$orderResponseDto)"
}
