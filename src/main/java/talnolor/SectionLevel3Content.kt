/*
 * Compose function that hands the level 3 scope to LayoutWrappers.wrapWithBackground with a
 * WrapperLevel4Content made from the same content. It skips the work when the flags and composer
 * allow it.
 */
package talnolor

import androidx.compose.runtime.Composer

/**
 * Content of a level 3 section.
 * @param content the content composable
 */
class SectionLevel3Content(private val content: ComposableContent2) :
    Function3<SectionLevel3Scope, Composer, Int, Unit> {

    override fun invoke(level3Scope: SectionLevel3Scope, composer: Composer, int: Int) {
        var changed = int
        // When the two scope bits are empty, they become 4 if the composer reports level3Scope as
        // changed, else 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(level3Scope)) 4 else 2
        }
        // Example: an input of 16 with an unchanged scope gives 18. That matches, so the group is
        // skipped if the composer is skipping.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the scope's bits (and 0xe) are passed on, with 0x180 added. The content is
            // remembered by h01.b under a fixed key.
            LayoutWrappers.wrapWithBackground(
                level3Scope,
                0L,
                h01.b(-567054076, WrapperLevel4Content(content), composer),
                composer,
                (changed and 0xe) or 0x180
            )
        }
    }
}
