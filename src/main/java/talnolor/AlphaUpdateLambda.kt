package talnolor

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Applies the current animated alpha to a graphics layer.
 */
internal class AlphaUpdateLambda(private val animatedAlpha: ComponentNode.Delegate) :
  Function1<GraphicsLayerScope, Unit> {
  override fun invoke(scope: GraphicsLayerScope) {
    scope.apply {
      // The alpha is read on every call, so the layer gets the animated value current at that
      // time.
      alpha = animatedAlpha.alpha.value
    }
  }
}
