/*
 * Holds the arguments of one composable call and repeats that call whenever invoked, ignoring the
 * flags passed in and passing its stored changed flags, with bit 1 set, through updateChangedFlags
 * instead.
 */
package talnolor

import androidx.compose.ui.Modifier

class ThemedSurfaceContent(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val colors: SurfaceColors,
    private val content: (Composer, Int) -> Unit,
    private val shape: ExternalTransitProvider,
    private val typography: Shape,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        androidx.compose.material3.a.b(
            modifier,
            enabled,
            checked,
            colors,
            content,
            shape,
            typography,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
