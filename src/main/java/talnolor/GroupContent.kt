/*
 * Composable content that lays out a group slot and then the group's items, built from the
 * captured list.
 */
package talnolor

import androidx.compose.runtime.Composer

internal class GroupContent(
    private val items: ArrayList<*>
) : (GroupScope, Composer, Int) -> Unit {
    override fun invoke(p1: GroupScope, p2: Composer, p3: Int) {
        var p3 = p3
        // When the flags carry no change state for `p1`, records 4 if the composer reports it
        // changed, else 2.
        if ((p3 and 6) == 0) {
            if (p2.changed(p1)) {
                p3 = p3 or 4
            } else {
                p3 = p3 or 2
            }
        }
        // Otherwise, when the flag test matches and the composer is skipping, the body is skipped
        // to the group end.
        if ((p3 and 19) != 18 || !p2.skipping) {
            groupSlot(p1, 0.0f, GroupSingletons.slotContent, p2, p3 and 14 or 384, 1)
            groupItems(p1,
              h01.b(-538863085, SurfaceLevel2Content(items), p2), p2, p3 and 14 or 48)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
