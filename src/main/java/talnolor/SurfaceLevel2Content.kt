/*
 * Composable lambda that lays out a RowContent in the given SurfaceScope, with content built by
 * SectionComposable from items.
 */
package talnolor

class SurfaceLevel2Content(val items: ArrayList<Any>) : Function3<SurfaceScope, Composer, Int, Unit> {

    override fun invoke(scope: SurfaceScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the changed flags do not settle whether scope changed, the composer is asked, so
        // the skip check reflects the current scope.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            RowContent(
                scope,
                null,
                h01.b(-15259831, SectionComposable(items), composer),
                composer,
                dirty and 0xe or 0x180,
                1
            )
        }
    }

}
