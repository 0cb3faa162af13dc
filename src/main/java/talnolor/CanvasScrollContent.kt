/*
 * Adapts a ComposableContent2 into the three-argument lambda that CanvasScrollLayout.content
 * takes, wrapping it in a remembered CanvasScrollInnerContent.
 */
package talnolor

class CanvasScrollContent(@JvmField val content: ComposableContent2) : (CanvasScrollScope, Composer, Int) -> Unit {

    override fun invoke(scope: CanvasScrollScope, composer: Composer, composerUpdate2: Int) {
        var flags = composerUpdate2
        // When the caller left the scope's change bits unset, record 4 if the scope changed, else
        // 2.
        if ((flags and 0x6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        if ((flags and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CanvasScrollLayout.content(
                scope,
                ComposableLambdas.rememberLambda(-1646407064, CanvasScrollInnerContent(content), composer),
                composer,
                (flags and 0xe) or 0x30
            )
        }
    }

}
