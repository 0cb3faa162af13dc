/*
 * Holds a lazy list's first visible index and its scroll offset as snapshot int states. It also
 * keeps a cached item window around the index that is only recomputed when the index changes.
 */
package talnolor;

public final class LazyIndexState {
    public final ParcelableIntHolder indexState;
    public boolean isPinned;
    public Object lastValue;
    public final ParcelableIntHolder offsetState;
    public final RangeValueState rangeState;

    /**
     * The window starts from the initial index. Pinning and the last value are left at their
     * defaults.
     */
    public LazyIndexState(int i, int i2) {
        this.indexState = SnapshotStateFactory.mutableIntStateOf(i);
        this.offsetState = SnapshotStateFactory.mutableIntStateOf(i2);
        this.rangeState = new RangeValueState(i);
    }

    public final void setIndexAndOffset(int i, int i2) {
        boolean z;
        // The int index is widened to float for this check. Any value below zero fails it and
        // reaches the throw with no state changed.
        if (i < 0.0f) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            this.indexState.setIntValue(i);
            RangeValueState rangeValueState = this.rangeState;
            // When the index is unchanged, the existing window is kept without recomputing it.
            if (i != rangeValueState.value) {
                rangeValueState.value = i;
                // window of items around the index, aligned to slots of 30
                int i3 = i / 30;
                // For index 75, the slot is 2, so the bounds are max(0, 60-100)=0 and 90+100=190.
                // For index 400, the slot is 13, so the bounds are 290 and 520.
                TextRange nearestRange = ConstraintMath.until(Math.max(0, (i3 * 30) - 100), ((i3 + 1) * 30) + 100);
                rangeValueState.range.setValue(nearestRange);
            }
            // The offset is stored on every valid call, even when the index is the same.
            this.offsetState.setIntValue(i2);
            return;
        }
        throw new IllegalArgumentException(("Index should be non-negative (" + i + ')').toString());
    }
}
