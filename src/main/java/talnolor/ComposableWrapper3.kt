package talnolor

class ComposableWrapper3(private val content: FareCardHeaderConfig) : (WrapperScope, UiComposer, Int) -> Unit {

    override fun invoke(scope: WrapperScope, composer: UiComposer, changed: Int) {
        // Skips recomposition when nothing changed and the composer allows it
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The incoming changed flags are not passed on; 0 is given instead.
            FareCardWithConfig(content, composer, 0)
        }
    }
}
