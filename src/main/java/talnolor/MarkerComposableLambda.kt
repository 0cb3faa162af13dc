/*
 * Packs the arguments of MarkerSurface into a composable function object, so the call can be
 * passed around and run later inside composition. The colours are kept as Long values.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Shows the marker surface with the stored arguments.
 */
class MarkerComposableLambda(val modifier: Modifier , val containerColor: Long, val contentColor: Long, val elevation: Float, val shape: Shape, val content: @Composable() (() -> Unit)) :  @Composable() (() -> Unit){
    @Composable
    override fun invoke() {
        MarkerSurface(modifier, containerColor, contentColor, elevation, shape, content)
    }
}
