/*
 * Answers alignment-line and position queries for the layout tracker by reading them from the
 * scope's delegate, which must be non-null or the !! throws.
 */
package talnolor

public class FieldAdjuster(scrollableState: FieldType) :
    LayoutUpdateTracker(scrollableState) {
    override fun getDependencyMap(scope: ChronologyHolder): Map<AlignmentLine, Int> {
        return scope.getDelegate()!!.getResult().getAlignmentLines()
    }

    override fun getValueAt(measureScope: ChronologyHolder, line: AlignmentLine): Int {
        return measureScope.getDelegate()!!.getAlignmentLinePosition(line)
    }

    /**
     * Turns the delegate's position into an offset and adds size to it, so a position of
     * 0x0000000500000003 becomes the offset (5, 3).
     */
    override fun combineTime(scope: ChronologyHolder, size: Long): Long {
        val position = scope.getDelegate()!!.position
        // The position packs x into the upper and y into the lower 32 bits
        return DpOffset.plus(Offsets.of((position shr 32).toInt(), (position and 0xffffffffL).toInt()), size)
    }
}
