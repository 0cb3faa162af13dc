/*
 * Skips its body when the composer allows it. Otherwise it reuses one ComposeContentHost, which is
 * kept across recompositions by the remembered value slot.
 */
package talnolor

/**
 * Remembers a [ComposeContentHost], refills it through [scrollState] and renders [content] with it.
 */
class StatefulContentLambda(val scrollState: ColorsState, val content: SheetColors) :
    (ContentScope, UiComposer, Int) -> Unit {

    override fun invoke(scope: ContentScope, composer: UiComposer, changed: Int) {
        // Skips only when the masked change flags equal 16 and the composer also reports it may
        // skip.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var remembered = composer.rememberedValue()
            // The first composition finds the Empty marker, creates the host and stores it, and
            // later runs read back that same host.
            if (remembered === UiComposer.Empty) {
                remembered = ComposeContentHost()
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as ComposeContentHost
            // The host is reused, so its contents must be cleared before scrollState refills them,
            // or earlier entries would pile up.
            state.contents.clear()
            scrollState(state)
            state.render(content, composer, 0)
        }
    }
}
