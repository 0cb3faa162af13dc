/*
 * Reruns FilterBoxComposables.FilterBox with the captured arguments when its scope recomposes. The
 * stored flags, OR-ed with 1, pass through RecomposeFlags.update, and the changed argument is not
 * used.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class RecomposeFilterBox(
    @JvmField val state: FilterBoxState,
    @JvmField val onAction: () -> Unit,
    @JvmField val config: FilterConfig,
    @JvmField val modifier: Modifier,
    @JvmField val enabled: Boolean,
    @JvmField val style: FilterBoxStyle,
    @JvmField val changedFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        FilterBoxComposables.FilterBox(
            state,
            onAction,
            config,
            modifier,
            enabled,
            style,
            composer,
            RecomposeFlags.update(changedFlags or 0x1)
        )
    }
}
