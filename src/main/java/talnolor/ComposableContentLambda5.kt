/*
 * Renders the wrapped content through ContentComposables unless the composer may skip this call.
 */
package talnolor

class ComposableContentLambda5(private val content: ComposableContent2): Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int) {
        // Skips only when the low two bits of changed equal 0x2 and the composer reports skipping.
        if ((changed and 0x3) != 0x2 || !composer.isSkipping()) {
            ContentComposables.show(content, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
