/*
 * Wraps a section body so it is skipped when nothing has changed, and otherwise forwards the call
 * to the content lambda.
 */
package talnolor

import androidx.compose.runtime.Composer

class SectionLvl3Lambda(
    private val content: Function3<SectionLvl3Scope, Composer, Int, Unit>,
) : Function3<SectionLvl3Scope, Composer, Int, Unit> {
    override fun invoke(scope: SectionLvl3Scope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller gave no state in the scope bits, ask the composer instead: 4 means changed
        // and 2 means unchanged.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(scope, composer, dirty and 0xe)
        }
    }
}
