/*
 * When Compose calls this two-argument lambda, it renders the stored content again with the stored
 * size, modifier and flags.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposableCallLambda(
    val content: ComposableContentFn,
    val size: Long,
    val modifier: Modifier,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags get bit 1 set before they pass
        // through updateChangedFlags.
        renderContent(content, size, modifier, composer, updateChangedFlags(changedFlags or 1))
    }
}
