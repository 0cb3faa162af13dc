package talnolor

import androidx.compose.runtime.Composable

/**
 * Renders the wrapped map fragment content as a CanvasLayer in the given scope.
 */
class CanvasContentLambda(val content: MapFragment) {
    @Composable
    fun invoke(scope: CanvasLvl2Scope) = CanvasLayer(scope, CanvasLayerContent(content))
}
