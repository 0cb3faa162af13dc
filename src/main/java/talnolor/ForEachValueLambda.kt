/*
 * Calls the action on every value stored in a scatter map. It scans the metadata one 64-bit word
 * at a time, each word covering a group of eight slot bytes. The slot index is group * 8 + slot.
 */
package talnolor

public class ForEachValueLambda(
    val action: ValueAction,
    val map: ScatterMap<Any?>,
) : Function0<Unit> {
    override fun invoke() {
        val elements = map.elements
        val metadata = map.metadata
        // lastIndex is size - 2, so a metadata array of fewer than two words skips the scan
        // entirely.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Each metadata byte below 0x80 marks an occupied slot of the group.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before lastIndex and 7 for the last one. Only when
                    // group equals lastIndex is (group - lastIndex).inv() equal to -1, whose ushr
                    // 31 is 1.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            val value = elements[(group shl 3) + slot]
                            action.handle(value)
                        }
                        slots = slots shr 8
                    }
                    // Only the last group is short, so the loop ends here.
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }
    }
}
