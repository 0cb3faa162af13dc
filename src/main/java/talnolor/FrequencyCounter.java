/*
 * Counts how often each integer key is seen and reports the keys tied for the highest count.
 */
package talnolor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FrequencyCounter {

    public final HashMap counts = new HashMap();

    /**
     * One pass over the map: a higher count resets the list, an equal count adds to it. For counts
     * {3:2, 5:2, 7:1} the result holds 3 and 5 in map order; an empty map gives an empty array.
     */
    public final int[] mostFrequentKeys() {
        ArrayList keys = new ArrayList();
        int maxCount = -1;

        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            if (((Number) entry.getValue()).intValue() > maxCount) {
                maxCount = ((Number) entry.getValue()).intValue();
                keys.clear();
                keys.add(entry.getKey());
            } else if (((Number) entry.getValue()).intValue() == maxCount) {
                keys.add(entry.getKey());
            }
        }

        return kotlin.collections.CollectionsKt.toIntArray(keys);
    }

    public final void increment(int key) {
        HashMap counts = this.counts;
        Integer count = (Integer) counts.get(key);
        if (count == null) {
            count = Integer.valueOf(0);
        }

        counts.put(key, count + 1);
    }
}
