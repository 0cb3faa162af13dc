/*
 * Counting helpers. binomial computes n choose k in int arithmetic. countArrangements walks the
 * width sequence position by position. At each position it counts every sequence that matches so
 * far but has a smaller value there, summing these counts with binomial. It then subtracts
 * combinations that exceed maxWidth and, when excludeNarrow is set, another correction.
 */
package talnolor;

public final class CombinatoricsUtils {
    /**
     * Multiplies n down to max+1 and divides by 1..min along the way, which keeps intermediate
     * values small. For example, binomial(5,2): 5/1=5, 5*4=20, 20/2=10. Large inputs can still
     * wrap around in int.
     */
    public static int binomial(int n, int k) {
        int min = Math.min(n - k, k);
        int max = Math.max(n - k, k);
        int result = 1;
        int divisor = 1;
        while (n > max) {
            result *= n;
            if (divisor <= min) {
                result /= divisor;
                divisor++;
            }
            n--;
        }
        // Finishes any divisors that were left when there were fewer factors than divisors.
        while (divisor <= min) {
            result /= divisor;
            divisor++;
        }
        return result;
    }

    /**
     * Example: widths {2,1}, maxWidth 5. At index 0, width 1 gives remaining 2 and
     * binomial(1,0)=1. This gives a result of 1, so {1,2} ranks before it.
     */
    public static int countArrangements(int[] widths, int maxWidth, boolean excludeNarrow) {
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        int length = widths.length;
        int result = 0;
        // Keeps bits for earlier elements that equal 1, plus the current bit only while the trial
        // width is 1. A value of 0 therefore means neither holds.
        int mask = 0;
        for (int index = 0; index < length - 1; index++) {
            int bit = 1 << index;
            mask |= bit;
            int width = 1;
            while (width < widths[index]) {
                int remaining = total - width;
                int slots = length - index;
                int lessSlots = slots - 2;
                int count = binomial(remaining - 1, lessSlots);
                if (excludeNarrow && mask == 0) {
                    int free = slots - 1;
                    if (remaining - free >= free) {
                        count -= binomial(remaining - slots, lessSlots);
                    }
                }
                if (slots - 1 > 1) {
                    // Remove combinations where a later element would exceed the maximum width
                    int excess = 0;
                    for (int w = remaining - lessSlots; w > maxWidth; w--) {
                        excess += binomial(remaining - w - 1, slots - 3);
                    }
                    count -= (length - 1 - index) * excess;
                } else if (remaining > maxWidth) {
                    count--;
                }
                result += count;
                width++;
                mask &= ~bit;
            }
            // Takes the actual width out of the sum before the next position, since the loop
            // leaves width equal to widths[index].
            total -= width;
        }
        return result;
    }
}
