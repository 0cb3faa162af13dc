/*
 * Holds the arguments of one ChartSegment call so a composer can run it again. Calling invoke with
 * a composer draws the segment again with those stored values.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Recomposes [ChartSegment] with the arguments it was first called with. */
class ComposableLambdaFactory(
    val progress: Invocable0<Float>,
    val modifier: Modifier,
    val color: Long,
    val width: Float,
    val trackColor: Long,
    val cap: Int,
    val gap: Float,
    val changed: Int,
) : Lambda<VoidResult>(2), Invocable2<ComposerHandle, Int, VoidResult> {

    override fun invoke(composer: ComposerHandle, changedFlags: Int): VoidResult {
        // The incoming changedFlags is ignored; the stored flags are passed with bit 0 set.
        ChartSegment(progress, modifier, color, width, trackColor, cap, gap, composer, ChangedFlags.update(changed or 1))
        return VoidResult
    }
}
