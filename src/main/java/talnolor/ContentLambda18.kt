/*
 * Wraps an EmptyStateRow call as a two-argument function: the first argument is cast to Composer,
 * the second ignored, and flags recomputed from changedFlags with bit 0 set.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class ContentLambda18(
    private val composable: ComposableContent,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val flags1 = ComposeUpdateFlags.updateChangedFlags(changedFlags or 1)
        return WidgetSettingsComposables.EmptyStateRow(composable, p1 as Composer, flags1)
    }
}
