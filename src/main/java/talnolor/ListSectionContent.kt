/*
 * Draws a list of location search items inside a section. For each item it turns the title,
 * voice-over, subtext and park-and-ride flows into state, then draws one LocationItem with those
 * values and the shared onSelect callback. A divider follows every item except the last.
 */
package talnolor

import de.talnolor.utils.get

class ListSectionContent(
    private val items: List<LocationSearchItem>,
    val onSelect: (Location) -> Unit,
) : ComposeFunction3<SectionScope, Composer, Int, Unit> {
    override fun invoke(
        p1: SectionScope,
        p2: Composer,
        p3: Int,
    ) {
        var flag = p3
        flag = if ((p3 and 6) == 0) p3 or if (p2.changed(p1)) 4 else 2 else p3
        if ((flag and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // With n items this draws n LocationItems and n-1 dividers. An empty list draws
            // nothing.
            items.forEachIndexed { index, item ->
                val title = rememberFlowWithLifecycleForCompose(item.title, p2)
                val voiceOverList = rememberFlowWithLifecycleForCompose(item.voiceOverList, p2)
                val subText = rememberFlowWithLifecycleForCompose(item.subText, p2)
                val isParkAndRide = rememberFlowWithLifecycleForCompose(item.isParkAndRide, p2)
                LocationItem(
                    p1,
                    item.toLocation(),
                    voiceOverList.value ?: "",
                    listOfNotNull(
                        title.value?.get(p2),
                        subText.value
                    ).joinToString(" • ").takeIf { it.isNotEmpty() },
                    isParkAndRide.value == true,
                    onSelect,
                    p2,
                    flag and 14
                )
                // The conditional divider sits in its own replace group, so the composer handles
                // it being present or absent independently of the item before it.
                p2.startReplaceGroup(-711012091)
                if (index < items.size - 1) LocationDivider(p1, p2, flag and 14)
                p2.endReplaceGroup()
            }
        }
    }
}
