package talnolor

class ModifierCompositionLambda(
    private val modifier: androidx.compose.ui.f,
    private val changed: Int,
    private val defaultFlags: Int
) : (ComposerHandle, Int) -> Unit {
    // re-invokes the composable with the captured arguments on recomposition
    override fun invoke(composer: ComposerHandle, ignored: Int) {
        // Setting bit 0x1 of the changed flags forces recomposition of the spacer with the same
        // modifier and defaults.
        TooltipComposables.TooltipSpacer(modifier, composer, ChangedFlags.updateChangedFlags(changed or 0x1), defaultFlags)
    }
}
