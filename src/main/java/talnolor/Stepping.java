/*
 * Computes the last element a stepped integer range actually reaches, by pulling end back to the
 * nearest value congruent to start modulo the step size.
 */
package talnolor;

import org.slf4j.spi.MDCAdapter;

public final class Stepping implements MDCAdapter {
    // Returns the last value reachable from start towards end with the given step.
    public static final int alignToStep(int start, int end, int step) {
        // Example with a positive step: start 0, end 10, step 3 gives endMod 1, startMod 0 and
        // diff 1, so 9 is returned.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                // Java's % keeps the sign of the dividend, so negative remainders are shifted into
                // 0..step-1.
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int diff = (endMod - startMod) % step;
                if (diff < 0) {
                    diff += step;
                }
                return end - diff;
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else if (start > end) {
            // A negative step mirrors this: start 10, end 0, step -3 gives startMod 1, endMod 0
            // and diff 1, so 1 is returned.
            int negStep = -step;
            int startMod = start % negStep;
            if (startMod < 0) {
                startMod += negStep;
            }
            int endMod = end % negStep;
            if (endMod < 0) {
                endMod += negStep;
            }
            int diff = (startMod - endMod) % negStep;
            if (diff < 0) {
                diff += negStep;
            }
            return end + diff;
        }
        // An empty range returns end unchanged.
        return end;
    }
}
