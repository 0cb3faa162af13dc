/*
 * Draws a full-circle track and then an animated arc over it, reading four animated values on each
 * invocation.
 */
package talnolor

import kotlin.math.abs

class ProgressArcDrawer(
    val strokeWidth: Float,
    val trackColor: Long,
    val color: Long,
    val rotation: InfiniteAnimations.Animated,
    val endAngle: InfiniteAnimations.Animated,
    val startAngle: InfiniteAnimations.Animated,
    val offset: InfiniteAnimations.Animated,
    val stroke: Stroke
) : (DrawingScope) -> Unit {
    override fun invoke(p1: DrawingScope) {
        drawCircularArc(p1, 0.0f, 360.0f, trackColor, stroke)
        // The rotation value is scaled by 216 degrees and wrapped; for example, 2.0 gives 432 %
        // 360 = 72.
        val rotationAngle = (rotation.state.getValue() as Number).toFloat() * 216.0f % 360.0f
        val floatValue = (endAngle.state.getValue() as Number).toFloat()
        val sweep = abs(floatValue - (startAngle.state.getValue() as Number).toFloat())
        val offsetAngle = (offset.state.getValue() as Number).toFloat() + (rotationAngle + -90.0f)
        val start = (startAngle.state.getValue() as Number).toFloat() + offsetAngle
        // with a non-butt cap, half the stroke width is added to the start, converted to degrees
        val capAngle = if (stroke.cap == StrokeCap.Butt) {
            0.0f
        } else {
            val radius = indicatorDiameter / 2
            // Converts half the stroke width into degrees on the indicator's radius, since
            // 57.29578 is degrees per radian.
            strokeWidth / radius * 57.29578f / 2.0f
        }
        val adjustedStart = capAngle + start
        // A sweep of at least 0.1 degrees keeps the arc visible when the start and end angles
        // coincide.
        drawCircularArc(p1, adjustedStart, Math.max(sweep, 0.1f), color, stroke)
    }
}
