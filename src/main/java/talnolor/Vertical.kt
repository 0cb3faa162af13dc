/*
 * Computes a menu's top coordinate: parent top, plus the anchor alignment's point within the
 * parent height, minus the menu alignment's point within the menu height, plus offset.
 */
package talnolor

data class Vertical(
    private val menuAlignment: Alignment,
    private val anchorAlignment: Alignment,
    private val offset: Int
) : IntSupplier3 {
    override fun compute(
        parent: ParentLayout,
        width: Long,
        menuHeight: Int
    ): Int {
        val anchorSize = parent.height
        val targetAnchorPosition = anchorAlignment.align(0, anchorSize)
        val menuAnchorPosition = -menuAlignment.align(0, menuHeight)
        return parent.top + targetAnchorPosition + menuAnchorPosition + offset
    }
}
