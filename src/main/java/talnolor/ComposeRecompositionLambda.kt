/*
 * Holds every argument of a ClickableSurface call so that the same call can be run again later
 * with a new Composer.
 */
package talnolor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Unit>(2) gives an arity of two, matching the Composer and Int that invoke takes.
 */
class ComposeRecompositionLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val shape: Shape?,
    val color: Long,
    val contentColor: Long,
    val border: BorderStroke?,
    val elevation: Float,
    val interactionSource: MutableInteractionSource?,
    val content: ComposableLambda,
    val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    // Calls the composable again with the captured arguments when its scope is recomposed.
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored changed value gets its lowest bit set and then goes through
        // updateChangedFlags; the changedFlags passed to invoke are not used.
        ClickableSurface(
            onClick, modifier, enabled, shape, color, contentColor, border, elevation,
            interactionSource, content, composer, updateChangedFlags(changed or 1)
        )
    }
}
