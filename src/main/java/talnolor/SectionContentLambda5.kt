/*
 * Composable lambda that wraps the given content in a background layout and skips the group when
 * nothing relevant changed and the composer is skipping.
 */
package talnolor

class SectionContentLambda5(private val content: ComposableContent2) : (RenderContext, Composer, Int) -> Unit {
    override fun invoke(renderContext: RenderContext, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            // Records whether the render context changed, asking the composer only when the
            // incoming flags leave this undecided.
            dirty = dirty or (if (composer.changed(renderContext)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        LayoutWrappers.wrapWithBackground(renderContext, 0L, rememberComposableLambda(-28839524,
            ComposableWrapper(content), composer), composer, (dirty and 14) + 384)
    }
}
