/*
 * Wraps a stored set of ButtonLayout arguments as a (Composer, Int) lambda, so that each invoke
 * draws the layout with the captured values and the composer it receives.
 */
package talnolor

class ComposableCallWrapper(
    val enabled: Boolean,
    val flags: Int,
    val leadingContent: ((Composer, Int) -> Unit)?,
    val border: ComposeContent2?,
    val background: ComposeContent2?,
    val content: ((Composer, Int) -> Unit)?,
    val colors: ButtonColors?,
    val trailingContent: ((Composer, Int) -> Unit)?,
    val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is not read; the stored changedBits, with bit 0 forced on,
        // go through updateChangedFlags instead.
        val updatedChanged = ChangedFlags.updateChangedFlags(changedBits or 1)
        ButtonComposables.ButtonLayout(
            enabled,
            flags,
            leadingContent,
            border,
            background,
            content,
            colors,
            trailingContent,
            composer,
            updatedChanged
        )
    }
}
