/*
 * Draws a surface-styled box whose background color is computed from the amount, the current
 * elevation overlay and alpha, and places the content inside it.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

public class ComposableContent4(
    public val modifier: Modifier,
    public val shape: BrushSource,
    public val amount: Long,
    public val alpha: Float,
    public val colors: ContentColors,
    public val elevation: Float,
    public val content: ComposableContent2
) {
    @Composable
    operator fun invoke() {
        val elevationOverlay: ElevationOverlay = LocalElevationOverlay.current
        val backgroundColor: Long = surfaceColorAtElevation(amount, elevationOverlay, alpha)
        // propagateMinConstraints passes the box's minimum size on to the content, and the
        // semantics make the surface one traversal group without merging its children's semantics.
        Box(
            modifier = modifier
                .surface(shape, backgroundColor, colors, elevation)
                .semantics(mergeDescendants = false) { isTraversalGroup = true }
                .pointerInput(Unit) {},
            propagateMinConstraints = true
        ) {
            content()
        }
    }
}
