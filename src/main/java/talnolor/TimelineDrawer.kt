/*
 * Draws a full-length track and up to two segments on it, reading the four animations' current
 * values on each draw call.
 */
package talnolor

import androidx.compose.ui.graphics.drawscope.DrawScope

class TimelineDrawer(
    val color: Long,
    val firstStart: ListenerRegistry2.Animation,
    val firstEnd: ListenerRegistry2.Animation,
    val offset: Long,
    val secondStart: ListenerRegistry2.Animation,
    val secondEnd: ListenerRegistry2.Animation
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val trackWidth = drawScope.run { TimelineDefaults.gapWidth.toPx() }
        // The track runs from 0 to 1 in color at the gap width, and the segments pass offset where
        // the track passes color.
        TimelineDefaults.drawSegment(drawScope, 0f, 1f, color, trackWidth)
        // A segment is drawn only when its start exceeds its end: start 0.8 and end 0.3 draw it,
        // while equal values skip it.
        if (firstStart.getCurrent().toFloat() - firstEnd.getCurrent().toFloat() > 0) {
            TimelineDefaults.drawSegment(
                drawScope,
                firstStart.getCurrent().toFloat(),
                firstEnd.getCurrent().toFloat(),
                offset,
                drawScope.run { TimelineDefaults.strokeWidth.toPx() }
            )
        }
        if (secondStart.getCurrent().toFloat() - secondEnd.getCurrent().toFloat() > 0) {
            TimelineDefaults.drawSegment(
                drawScope,
                secondStart.getCurrent().toFloat(),
                secondEnd.getCurrent().toFloat(),
                offset,
                drawScope.run { TimelineDefaults.strokeWidth.toPx() }
            )
        }
    }
}
