/*
 * Takes no scope, so skipping depends only on bits 0 and 1 of changed. When it does run, it emits
 * nothing.
 */
package talnolor

import androidx.compose.runtime.Composer

object SkippableContentLambda: Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Composable
        if (changed and 0b11 != 0b10 || !composer.skipping) {}
        else
            composer.skipToGroupEnd()
    }
}
