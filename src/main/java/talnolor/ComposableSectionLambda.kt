/*
 * Composable lambda that, unless the composer may skip it, emits two LayoutWrappers in the given
 * SectionScope: the trip planner greeting header first, then the remembered section content built
 * from content.
 */
package talnolor

class ComposableSectionLambda(val content: MapFragment) : ThreeArgFunction<SectionScope, Composer, Int, Unit> {
    override fun invoke(p0: SectionScope, p1: Composer, p2: Int) {
        var changed = p2
        // Record whether the scope changed unless the caller already did (4 = changed, 2 = same)
        if ((changed and 6) == 0) {
            changed = changed or if (p1.changed(p0)) 4 else 2
        }
        if ((changed and 0x13) == 18 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Both calls get the same flags, built from the scope-change bits of changed.
            val flags = (changed and 0xe) or 0x180
            LayoutWrappers(p0, 0L, TripPlannerHeader.greetingHeader, p1, flags)
            LayoutWrappers(p0, 0L, rememberLambda(-1592251987, SectionContent(content), p1), p1, flags)
        }
    }
}
