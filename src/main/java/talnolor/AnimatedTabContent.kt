/*
 * Fades one tab's content in or out as a shared transition moves between selected values. The
 * alpha is applied in a graphics layer, so only drawing changes.
 */
package talnolor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun AnimatedTabContent(
    selectedState: Transition<Any>,
    animatedAlpha: FiniteAnimationSpec<Float>,
    tabValue: Any,
    content: @Composable (Any) -> Unit
) {
    val tabAlpha by selectedState.animateFloat(transitionSpec = { animatedAlpha }) {
        // The target is fully opaque only while the transition's state equals tabValue, so every
        // other value fades the tab out.
        if (it == tabValue) 1.0f else 0.0f
    }
    Box(
        modifier = Modifier
            .graphicsLayer {
                alpha = tabAlpha
            }
    ) {
        content(tabValue)
    }
}
