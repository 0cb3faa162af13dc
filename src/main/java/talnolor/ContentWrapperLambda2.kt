/*
 * Holds all ten values of a single ContentWrapper call as fields, so the call can be replayed with
 * nothing but a fresh composer.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts ContentWrapper with the captured arguments.
class ContentWrapperLambda2(
    private val modifier: Modifier,
    private val style: ContentStyle,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val shape: ShapeStyle,
    private val elevation: Float,
    private val content: @Composable () -> Unit,
    private val flags: Int,
    private val extraFlags: Int
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is not read. The stored flags get their lowest bit set and
        // go through updateChangedFlags, while extraFlags are passed on exactly as stored.
        ContentWrapper(
            modifier,
            style,
            primaryColor,
            secondaryColor,
            shape,
            elevation,
            content,
            composer,
            updateChangedFlags(flags or 1),
            extraFlags
        )
    }
}
