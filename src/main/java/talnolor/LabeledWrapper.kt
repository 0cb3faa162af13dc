/*
 * Composable lambda object that calls ConnectionSummary with its fixed title, subtitle and content
 * description, or skips when recomposition allows it.
 */
package talnolor

import androidx.compose.runtime.Composer

class LabeledWrapper(
    private val title: String,
    private val subtitle: String,
    private val contentDescription: String,
) : (WrapperScope, Composer, Int) -> Unit {
    override fun invoke(scope: WrapperScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The remaining arguments are fixed literals, and the composer is passed through.
            ConnectionSummary(null, title, subtitle, contentDescription, null, false, null, composer, 0, 113)
        }
    }
}
