/*
 * Static entry point that returns the set produced by IntArraySets.newSet.
 */
package talnolor;

import java.util.Set;

public final class IntArraySetFactory {
    public static Set<int[]> create() {
        return IntArraySets.newSet();
    }
}
