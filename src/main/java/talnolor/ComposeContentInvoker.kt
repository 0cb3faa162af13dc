/*
 * A Function2 whose second argument is only read as a number and then dropped; ComposeContent runs
 * with the stored arguments and the composer passed to invoke.
 */
package talnolor

import androidx.compose.ui.Modifier

/**
 * Invokes [ComposeContent] again with the captured arguments.
 */
class ComposeContentInvoker(
    val modifier: Modifier,
    val background: Long,
    val contentColor: Long,
    val topBarContent: ThreeArgFunction<List<ModifierData>, r61, Int, Unit>,
    val bottomBarContent: Function2<r61, Int, Unit>,
    val composer: ComposableContent2,
    val changedFlags: Int
) : Function2<r61, Any?, Unit> {
    override fun invoke(composer: r61, value: Any?) {
        (value as Number).toInt()
        // The lowest bit is set before updateChangedFlags, so stored flags of 6 become 7 before
        // conversion.
        val flags = ChangedFlags.updateChangedFlags(changedFlags or 1)
        // The stored composable goes in the slot before the composer that invoke receives.
        ComposeContent(
            modifier,
            background,
            contentColor,
            topBarContent,
            bottomBarContent,
            this.composer,
            composer,
            flags
        )
    }
}
