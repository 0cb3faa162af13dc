/*
 * Derives four shared values from the cells of one column, then drops the cells that disagree with
 * them. solve takes each cell's rows value modulo 30 and, by its cell index modulo 3 (shifted by 2
 * when isLeft is false), feeds a derived number into one of four FrequencyCounters. The first
 * most-frequent key of each counter becomes a PatternMetadata. removeInvalid repeats the same
 * derivation per cell and nulls out mismatching cells in place in the shared positions array.
 */
package talnolor;

public final class LeftPatternSolver extends CodewordColumn {
    public final boolean isLeft;

    public LeftPatternSolver(RectBounds rectBounds, boolean isLeft) {
        super(rectBounds);
        this.isLeft = isLeft;
    }

    /**
     * Mutates the given array instead of returning a new one. It reads cellIndex without
     * recomputing it, so it relies on the computeIndex calls made in solve. Cells past
     * metadata.maxIndex are dropped before any modulo check.
     */
    public final void removeInvalid(GridCellPosition[] positions, PatternMetadata metadata) {
        int i = 0;
        while (i < positions.length) {
            GridCellPosition gridCellPosition = positions[i];
            if (gridCellPosition != null) {
                int i2 = gridCellPosition.rows % 30;
                int i3 = gridCellPosition.cellIndex;
                if (i3 > metadata.maxIndex) {
                    positions[i] = null;
                } else {
                    int i4 = !this.isLeft ? i3 + 2 : i3;
                    int i5 = i4 % 3;
                    if (i5 != 0) {
                        if (i5 != 1) {
                            if (i5 == 2 && (i2 = i2 + 1) != metadata.count) {
                                positions[i] = null;
                            }
                        } else if (i2 / 3 != metadata.quotient || i2 % 3 != metadata.remainder) {
                            positions[i] = null;
                        }
                    } else if ((i2 * 3) + 1 != metadata.encoded) {
                        positions[i] = null;
                    }
                }
            }
            i++;
        }
    }

    public final PatternMetadata solve() {
        int i;
        FrequencyCounter frequencyCounter = new FrequencyCounter();
        FrequencyCounter frequencyCounter2 = new FrequencyCounter();
        FrequencyCounter frequencyCounter3 = new FrequencyCounter();
        FrequencyCounter frequencyCounter4 = new FrequencyCounter();
        GridCellPosition[] positions = this.positions;
        for (GridCellPosition gridCellPosition : positions) {
            if (gridCellPosition != null) {
                gridCellPosition.computeIndex();
                int i2 = gridCellPosition.rows % 30;
                int i3 = gridCellPosition.cellIndex;
                if (!this.isLeft) {
                    i3 += 2;
                }
                // Example: rows 47 gives 17. For cell index 4 on the left side, 4 % 3 = 1, so 5 is
                // counted as quotient and 2 as remainder. For the other side, 4 + 2 = 6 takes
                // branch 0 and records 17 * 3 + 1 = 52.
                int i4 = i3 % 3;
                if (i4 != 0) {
                    if (i4 != 1) {
                        if (i4 == 2) {
                            frequencyCounter.increment(i2 + 1);
                        }
                    } else {
                        frequencyCounter4.increment(i2 / 3);
                        frequencyCounter3.increment(i2 % 3);
                    }
                } else {
                    frequencyCounter2.increment((i2 * 3) + 1);
                }
            }
        }
        int[] mostFrequentKeys = frequencyCounter.mostFrequentKeys();
        int[] mostFrequentKeys2 = frequencyCounter2.mostFrequentKeys();
        int[] mostFrequentKeys3 = frequencyCounter3.mostFrequentKeys();
        int[] mostFrequentKeys4 = frequencyCounter4.mostFrequentKeys();
        // If any counter yields no most-frequent key, null is returned and no cell is removed.
        if (mostFrequentKeys.length == 0 || mostFrequentKeys2.length == 0 || mostFrequentKeys3.length == 0 || mostFrequentKeys4.length == 0) {
            return null;
        }
        // The branch-2 value must be positive, and the branch-0 value plus the remainder must lie
        // in 3..90; for example, 52 + 2 = 54 passes.
        if (mostFrequentKeys[0] <= 0 || (i = mostFrequentKeys2[0] + mostFrequentKeys3[0]) < 3 || i > 90) {
            return null;
        }
        PatternMetadata metadata = new PatternMetadata(mostFrequentKeys[0], mostFrequentKeys2[0], mostFrequentKeys3[0], mostFrequentKeys4[0]);
        // Filtering runs only after the metadata is accepted.
        removeInvalid(positions, metadata);
        return metadata;
    }

    @Override
    public final String toString() {
        return "IsLeft: " + this.isLeft + "\n" + super.toString();
    }
}
