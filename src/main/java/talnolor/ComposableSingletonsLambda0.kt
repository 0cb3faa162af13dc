/*
 * A composable lambda that renders nothing; it only skips to its group end when the low two bits
 * of changed equal 2 and the composer is skipping.
 */
package talnolor

import androidx.compose.runtime.Composer

object ComposableSingletonsLambda0: (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
