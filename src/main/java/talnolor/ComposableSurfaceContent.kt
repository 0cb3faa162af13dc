/*
 * Composable body that renders content inside a SurfaceScope through
 * SurfaceComposables.surfaceContent, or skips the group when the flags allow it.
 */
package talnolor

class ComposableSurfaceContent(@JvmField val content: SectionModel) : Func3 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val p = o as SurfaceScope
        val r = o1 as Composer
        var intValue = (o2 as Number).toInt()
        // Example: flags 16 with p unchanged become 16 or 2 = 18, and 18 and 0x13 = 18, so a
        // skipping composer jumps to the group end.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (r.changed(p)) 4 else 2
        }
        if ((intValue and 0x13) == 18 && r.skipping) {
            r.skipToGroupEnd()
        } else {
            SurfaceComposables.surfaceContent(
                p, null,
                ComposableLambdas.remember(1590437773, SectionLevel3Content(content), r),
                r, intValue and 0xe or 0x180, 1
            )
        }
        return UnitValue.INSTANCE
    }
}
