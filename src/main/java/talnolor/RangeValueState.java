/*
 * Holds an int value together with a snapshot-state window of values around it, aligned to steps
 * of 30.
 */
package talnolor;

public final class RangeValueState implements StateValue {

    public final MutableFlyoutState range;
    public int value;

    public RangeValueState(int value) {
        // round down to a multiple of 30 and keep a window around it
        int floor_div = value / 30 * 30;
        // Example: 250 gives floor_div 240 and a range from 140 until 370. 40 gives 30, its start
        // clamps to 0, and the range runs until 160.
        int start = Math.max(floor_div - 100, 0);
        TextRange textRange = ConstraintMath.rangeUntil(start, floor_div + 130);
        SnapshotStateKt.checkStructuralEqualityPolicy();
        // Structural equality means that storing an equal range does not count as a state change.
        this.range = SnapshotStateKt.createSnapshotState(textRange, StructuralEqualityPolicy.INSTANCE);
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return (TextRange) this.range.getValue();
    }

    public static final class Companion {
    }
}
