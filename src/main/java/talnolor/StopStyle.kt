/*
 * Immutable style for drawing a stop; lowerLineType and dotType are required, and the colors
 * default to null.
 */
package talnolor

data class StopStyle(
    val emphasized: Boolean,
    val muted: Boolean,
    val upperLineType: LineType = LineType.SMALL,
    val lowerLineType: LineType,
    val dotType: LineType,
    val dotColor: ColorValue? = null,
    val upperLineColor: ColorValue? = null,
    val lowerLineColor: ColorValue? = null
)
