/*
 * Computes a menu's horizontal position from an anchor's bounds. The anchor alignment picks a
 * point within the anchor's width, and the menu alignment shifts the menu back by its own point
 * within contentWidth. The fixed offset is then added, with its sign flipped for right-to-left
 * layouts. equals, hashCode and toString all cover the same three fields, so instances with equal
 * alignments and offset compare equal.
 */
package talnolor

class HorizontalAlignmentOffset(
    private val menuAlignment: BiasAlignment.Horizontal,
    private val anchorAlignment: BiasAlignment.Horizontal,
    private val offset: Int
) : OffsetResolver {
    override fun resolveIndex(
        anchorBounds: IntRect,
        containerSize: Long,
        contentWidth: Int,
        direction: LayoutDirection
    ): Int {
        val anchorStartInContainer = anchorBounds.left
        val anchorEndInContainer = anchorBounds.right
        val anchorOffset = anchorAlignment.align(0, anchorEndInContainer - anchorStartInContainer, direction)
        val menuOffset = -menuAlignment.align(0, contentWidth, direction)
        // Example: offset 8 adds 8 in Ltr and subtracts 8 in Rtl.
        val actualOffset = if (direction === LayoutDirection.Ltr) offset else -offset
        return anchorStartInContainer + anchorOffset + menuOffset + actualOffset
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is HorizontalAlignmentOffset) return false

        if (menuAlignment != other.menuAlignment) return false
        if (anchorAlignment != other.anchorAlignment) return false
        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = menuAlignment.hashCode()
        result = 31 * result + anchorAlignment.hashCode()
        result = 31 * result + offset.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "Horizontal(" +
                "menuAlignment=$menuAlignment, " +
                "anchorAlignment=$anchorAlignment, " +
                "offset=$offset" +
                ")"
    }
}
