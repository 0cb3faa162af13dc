/*
 * Composable lambda that renders StyledContent with its key, state and content.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ComposableContentLambda(
    private val key: Long,
    private val state: ImageVectorCache,
    private val content: @Composable () -> Unit
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skips when the low two bits of changed equal 2 and the composer is skipping, e.g.
        // changed 6 gives 6 and 3 = 2.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            StyledContent(key, state, content, composer, 0)
        }
    }
}
