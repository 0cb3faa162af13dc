/*
 * Maps each of three yx9 priorities to a small int code and back, using a HashMap forward and a
 * SparseArray built from it in the static block for the reverse. Both lookups throw for values
 * outside this table.
 */
package talnolor;

import android.util.SparseArray;

import java.util.HashMap;

public final class PriorityMapping {

    public static final SparseArray<yx9> a = new SparseArray<>();
    public static final HashMap<yx9, Integer> b = new HashMap<>();

    static {
        PriorityMapping.b.put(yx9.DEFAULT, 0);
        PriorityMapping.b.put(yx9.VERY_LOW, 1);
        PriorityMapping.b.put(yx9.HIGHEST, 2);
        for (yx9 priority : PriorityMapping.b.keySet()) {
            PriorityMapping.a.append(
                    PriorityMapping.b.get(priority),
                    priority
            );
        }
    }

    public static int a(yx9 priority) {
        Integer value = b.get(priority);

        if (value == null) {
            // Example: a(yx9.HIGHEST) returns 2; a priority not put into b throws here.
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority
            );
        }

        return value;
    }

    public static yx9 b(int value) {
        yx9 priority = a.get(value);
        if (priority == null) {
            // Example: b(1) returns VERY_LOW; b(3) throws.
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
