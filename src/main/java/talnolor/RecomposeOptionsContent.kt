/*
 * Reruns OptionsContentComposables.OptionsContent with the captured arguments on recomposition.
 * The stored flags are OR-ed with 1 and passed through RecomposeFlags.update.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class RecomposeOptionsContent(
    @JvmField val state: OptionsState,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val options: FilterOptions,
    @JvmField val config: FilterConfig,
    @JvmField val changedFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        OptionsContentComposables.OptionsContent(
            state,
            onDismiss,
            modifier,
            options,
            config,
            composer,
            RecomposeFlags.update(changedFlags or 0x1)
        )
    }
}
