/*
 * Composes one filter item in a section, skipping the call when the change flags allow it.
 */
package talnolor

import androidx.compose.runtime.Composer

class SectionContentLambda(
    private val sectionState: RequestFilter2,
    private val extras: Map<String, String>,
    private val onEvent: (String, String) -> Unit,
) : Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Flags for whether the scope changed since the last composition
        if (dirty and 6 == 0) {
            // With no flags from the caller, 4 marks a changed scope and 2 an unchanged one.
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when the masked value is 18 (bits 2 and 16 set, bit 1 clear): changed=16 with
        // an unchanged scope gives 18.
        if (dirty and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ProductFilterComposables.filterItem(scope, sectionState, extras, onEvent, composer, dirty and 0xe)
        }
    }
}
