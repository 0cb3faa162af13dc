/*
 * Calls the wrapped content with the scope, or skips the group when the change bits and the
 * composer allow it.
 */
package talnolor

import androidx.compose.runtime.Composer

internal class WrapperLevel4Content(
    private val content: ComposableContent2
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(
        scope: Any?,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // For example, changed 0 with an unchanged scope gives dirty 2. Then 2 and 0x13 is 2, not
        // 18, so the content runs with 2.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(scope, composer, dirty and 0xe)
        }
    }
}
