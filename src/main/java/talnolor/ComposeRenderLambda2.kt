/*
 * Re-renders the captured content with its saved flags plus bit 0, ignoring the changed argument.
 */
package talnolor

class ComposeRenderLambda2(val content: ComposableContent, val flags: Int) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        ContentRenderer.render(content, composer, ChangedFlags.update(flags or 1))
    }
}
