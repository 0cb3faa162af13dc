/*
 * Orders int arrays ascending by their first element, compared by subtraction.
 */
package talnolor;

import java.util.Comparator;

public final class IntArrayComparator implements Comparator<int[]> {
    @Override
    public final int compare(int[] iArr, int[] iArr2) {
        return iArr[0] - iArr2[0];
    }
}
