/*
 * Turns the outline of a base shape into a path whose edges are pushed outward, by radius scaled
 * by density, on each side whose flag is false. Rounded and rectangular base outlines get the same
 * treatment; any other outline yields an empty path.
 */
package talnolor

class CornerCutShape(
    val radius: Float,
    val shape: BaseShape,
    val startCut: Boolean,
    val topCut: Boolean,
    val endCut: Boolean,
    val bottomCut: Boolean
) : Shape2 {
    override fun createOutline(size: Long, layoutDirection: RequestQuery, density: Density): OutlineShape {
        // radius is multiplied by density; for example, radius 4 at density 2.5 moves each
        // affected edge by 10.
        val cornerRadius = density.density * radius
        val outline = shape.createOutline(size, layoutDirection, density)
        return if (outline is RoundedOutline) {
            val roundRect = outline.roundRect
            var roundedRect = roundRect.copy()
            // startCut and endCut move top and bottom; topCut and bottomCut move left and right,
            // swapped in the non-Ltr direction. Each copy reads the edge from the original rect,
            // so every edge moves at most once.
            if (!startCut) roundedRect = roundedRect.copy(top = roundRect.top - cornerRadius)
            if (!topCut) roundedRect =
                if (layoutDirection == RequestQuery.Ltr) roundedRect.copy(left = roundRect.left - cornerRadius)
                else roundedRect.copy(right = roundRect.right + cornerRadius)
            if (!endCut) roundedRect = roundedRect.copy(bottom = roundRect.bottom + cornerRadius)
            if (!bottomCut) roundedRect =
                if (layoutDirection == RequestQuery.Ltr) roundedRect.copy(right = roundRect.right + cornerRadius)
                else roundedRect.copy(left = roundRect.left - cornerRadius)
            // The adjusted rectangle becomes a counter-clockwise path inside a GenericOutline, so
            // the rounded outline type is not kept.
            val path = SessionFactory.createSession().apply {
                addRoundRect(roundedRect, PathDirection.CounterClockwise)
            }
            GenericOutline(path)
        } else if (outline is RectangleOutline) {
            val rect = outline.rect
            var rectangle = rect.copy()
            // Same edge mapping as the rounded branch, applied to a plain rectangle.
            if (!startCut) rectangle = rectangle.copy(top = rect.top - cornerRadius)
            if (!topCut) rectangle =
                if (layoutDirection == RequestQuery.Ltr) rectangle.copy(left = rect.left - cornerRadius)
                else rectangle.copy(right = rect.right + cornerRadius)
            if (!endCut) rectangle = rectangle.copy(bottom = rect.bottom + cornerRadius)
            if (!bottomCut) rectangle =
                if (layoutDirection == RequestQuery.Ltr) rectangle.copy(right = rect.right + cornerRadius)
                else rectangle.copy(left = rect.left - cornerRadius)
            val path = SessionFactory.createSession().apply {
                addRect(rectangle, PathDirection.CounterClockwise)
            }
            GenericOutline(path)
        } else {
            // Any other outline type gives an empty path.
            GenericOutline(SessionFactory.createSession())
        }
    }
}
