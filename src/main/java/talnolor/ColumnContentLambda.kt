/*
 * Adapts a composable lambda to a plain composer function: it skips when nothing changed and
 * otherwise runs the content in a new column scope.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ColumnContentLambda(private val content: ComposableLambda) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip the content
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes 0 as the changed flags, so the content gets no skip hints from this caller.
            content.invoke(ColumnContentScope(), composer, 0)
        }
    }
}
