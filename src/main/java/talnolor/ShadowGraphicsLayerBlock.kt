/*
 * Applies a ShadowGraphicsLayerElement to a GraphicsLayerScope by copying its elevation, shape,
 * clip flag and both shadow colors.
 */
package talnolor

import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.GraphicsLayerScope

public class ShadowGraphicsLayerBlock(
    private val element: ShadowGraphicsLayerElement,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // Elevation is in Dp and is turned into pixels with the scope's density.
        scope.shadowElevation = with(scope) { this@ShadowGraphicsLayerBlock.element.elevation.toPx() }
        scope.shape = this.element.shape
        scope.clip = this.element.clip
        scope.ambientShadowColor = this.element.ambientColor
        scope.spotShadowColor = this.element.spotColor
    }
}
