/*
 * Holds the horizontal and vertical divider masks together as one value.
 */
package talnolor

data class Brushes (
    val dividerMaskHorizontal: DividerMask,
    val dividerMaskVertical: DividerMask
)
