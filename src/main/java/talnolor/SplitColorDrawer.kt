/*
 * Draws a progress bar. The full track from 0 to 1 comes first, then the indicator from 0 to
 * progress on top of it, each at its own width converted to pixels.
 */
package talnolor

public class SplitColorDrawer(public val trackColor: Long, public val progressColor: Long, public val progress: Float) : Function1<Any?, Any?> {
    public override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawingScope
        val f = drawScope.toPx(ProgressLines.trackWidth)
        ProgressLines.drawSegment(drawScope, 0.0f, 1.0f, trackColor, f)
        val f2 = drawScope.toPx(ProgressLines.indicatorWidth)
        ProgressLines.drawSegment(drawScope, 0.0f, progress, progressColor, f2)
        return Unit
    }
}
