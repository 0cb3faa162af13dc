/*
 * Wraps an action callback, an item list and a label map into a three-argument content function
 * that draws a level-one body. The function skips redrawing when the composer reports nothing
 * relevant changed, and otherwise passes a remembered inner lambda built from the same three
 * values.
 */
package talnolor

import java.util.ArrayList

class ContentWrapper(
    private val onAction: (String, String) -> Unit,
    private val items: ArrayList<Any>,
    private val labels: Map<String, String>
) : Function3<ContentScope, Composer, Int, Unit> {

    /**
     * Draws the body with the given items and labels, skipping when nothing changed.
     */
    override fun invoke(lc: ContentScope, composer: Composer, n: Int) {
        var changed = n
        // If the incoming flags leave both bits of mask 6 unset, the composer is asked whether lc
        // changed, and the answer is recorded as 4 or 2.
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(lc)) 4 else 2
        }
        // The function skips only when the masked flags equal 18 and the composer is currently
        // skipping; in every other case the body is drawn again.
        if (changed and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BodyLvl1Kt.Body(
                lc,
                0L,
                ComposableLambdaKt.rememberComposableLambda(
                    1377637145,
                    BodyLevel1Composable(onAction, items, labels),
                    composer
                ),
                composer,
                0x180 or (0xe and changed)
            )
        }
    }
}
