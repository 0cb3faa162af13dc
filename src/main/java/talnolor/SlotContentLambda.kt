/*
 * Composable slot wrapper that skips while the composer is skipping and the flags mark it
 * unchanged, otherwise calls content with scope, throwing NullPointerException when scope is null.
 */
package talnolor

class SlotContentLambda(
    val content: (ItemKey, Composer, Int) -> Unit,
    val scope: ItemKey?
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content(scope!!, composer, 0)
        }
    }
}
