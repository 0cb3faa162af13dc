/*
 * Runs ContainerSurface again with the state, modifier and content stored at construction. The
 * stored flags are passed with bit 0 set.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ShapedSurfaceLambda(
    val state: ContainerState,
    val args: Modifier,
    val content: ComposableBlock,
    val changed: Int,
) : Lambda<VoidResult>(2), Invocable2<ComposerHandle, Int, VoidResult> {
    override fun invoke(p1: ComposerHandle, p2: Int): VoidResult {
        ContainerSurface(state, args, content, p1, ChangedFlags.update(changed or 1))
        return VoidResult
    }
}
