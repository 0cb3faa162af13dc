/*
 * Renders a level-one body section, wrapping the content slot in ContentSlotBody and passing it as
 * a remembered lambda under a fixed key.
 */
package talnolor

import androidx.compose.runtime.Composer

class BodyLvl1Content(val content: ContentSlot) : Function3<BodyLvl1Scope, Composer, Int, Unit> {
    override fun invoke(scope: BodyLvl1Scope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller passes no scope flags, 4 is set if the scope changed and 2 if not; for
        // example, changed 16 with an unchanged scope gives 18.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips when the scope is unchanged and the composer allows skipping
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the scope bits 0xe are forwarded, with 0x30 added.
            BodyLvl1Sections.section(
                scope,
                ComposableLambdas.rememberLambda(-785908486, ContentSlotBody(content), composer),
                composer,
                dirty and 0xe or 0x30
            )
        }
    }
}
