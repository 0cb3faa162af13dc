/*
 * Offset mapper that always returns its input unchanged and only runs a range check for offsets
 * inside its window.
 */
package talnolor;

public final class RangeMapper implements OffsetMapper {
    public final int lowerBound;
    public final int upperBound;

    public RangeMapper(int lowerBound, int upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public final int mapForward(int offset) {
        // Only offsets from 0 to upperBound are checked forward, against lowerBound; mapBackward
        // mirrors this with the bounds swapped.
        if (offset >= 0 && offset <= upperBound) {
            OffsetChecks.checkForward(offset, lowerBound, offset);
            return offset;
        } else {
            return offset;
        }
    }

    @Override
    public final int mapBackward(int offset) {
        if (offset < 0 || offset > lowerBound) {
            return offset;
        } else {
            OffsetChecks.checkBackward(offset, upperBound, offset);
            return offset;
        }
    }
}
