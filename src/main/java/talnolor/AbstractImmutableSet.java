/*
 * Builds and compares immutable hash sets. The static constructFrom removes duplicates from an
 * element array in place, fills an open-addressing table sized by chooseTableSize, and returns the
 * shared empty set, a SingletonImmutableSet or a RegularImmutableSet. When duplicates shrink the
 * set enough, it calls itself again to get a smaller table. equals and hashCode follow the
 * java.util.Set rules (same size and same elements; the hash is the sum of element hashes), so
 * these sets compare correctly with other Set types.
 */
package talnolor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class AbstractImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {
    public static final int serialVersionUID = 0;
    public transient ImmutableList<E> asList;

    /**
     * Returns the smallest power of two that is at least 2 and at least the count divided by 0.7,
     * treating counts below 2 as 2. For example, 5 gives 8 (8 * 0.7 = 5.6 >= 5), 6 gives 16, and 0
     * gives 4.
     */
    public static int chooseTableSize(int i) {
        int max = Math.max(i, 2);
        boolean z = true;
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1) << 1;
            while (((double) highestOneBit) * 0.7d < ((double) max)) {
                highestOneBit <<= 1;
            }
            return highestOneBit;
        }
        // Counts from the threshold up to 1073741823 all get 1073741824. Larger counts throw
        // IllegalArgumentException.
        if (max >= 1073741824) {
            z = false;
        }
        if (z) {
            return 1073741824;
        }
        throw new IllegalArgumentException("collection too large");
    }

    /**
     * Uses the first i entries of objArr and rewrites that array in place. On return it holds the
     * unique elements at the front and null after them.
     */
    public static <E> AbstractImmutableSet<E> constructFrom(int i, Object... objArr) {
        AbstractImmutableSet<E> abstractImmutableSet;
        int i2 = i;
        Object[] objArr2 = objArr;
        switch (i2) {
            case 0:
                abstractImmutableSet = (AbstractImmutableSet<E>) RegularImmutableSet.EMPTY;
                break;
            case 1:
                // A single element must be non-null, otherwise requireNonNull throws.
                abstractImmutableSet = new SingletonImmutableSet<>((E) Objects.requireNonNull(objArr2[0]));
                break;
            default:
                int chooseTableSize = chooseTableSize(i2);
                Object[] table = new Object[chooseTableSize];
                int i3 = chooseTableSize - 1;
                int i4 = 0;
                int i5 = 0;
                for (int i6 = 0; i6 < i2; i6++) {
                    Object obj = objArr2[i6];
                    if (obj != null) {
                        int hashCode = obj.hashCode();
                        int smeared = Hashing.smear(hashCode);
                        while (true) {
                            // Linear probing: starts at the smeared hash masked to the table size
                            // and steps one slot at a time until it finds an empty slot or an
                            // equal element.
                            int i7 = smeared & i3;
                            Object obj2 = table[i7];
                            if (obj2 == null) {
                                // Moves each first occurrence to the next free front position,
                                // keeping input order. For example, [a, b, a, c] becomes [a, b, c,
                                // ...] with i4 = 3.
                                objArr2[i4] = obj;
                                table[i7] = obj;
                                // Sums the raw hashCodes of unique elements only, matching
                                // hashCode(). The int overflow wraps.
                                i5 += hashCode;
                                i4++;
                                break;
                            } else if (obj2.equals(obj)) {
                                break;
                            } else {
                                smeared++;
                            }
                        }
                    } else {
                        // A null at any position throws NullPointerException with a message such
                        // as "at index 3".
                        StringBuilder sb = new StringBuilder(20);
                        sb.append("at index ");
                        sb.append(i6);
                        throw new NullPointerException(sb.toString());
                    }
                }
                // Clears the positions after the unique elements so stale references don't stay
                // behind in the caller's array.
                Arrays.fill(objArr2, i4, i2, (Object) null);
                // If every input was a duplicate of the first, a singleton is returned instead of
                // a table.
                if (i4 != 1) {
                    // Rebuilds with a smaller table when duplicates halved the needed size. For
                    // example, 8 inputs with 2 unique elements get table 16, but 2 elements need
                    // only 4, and 4 < 8 causes the recursive call.
                    if (chooseTableSize(i4) < (chooseTableSize >> 1)) {
                        abstractImmutableSet = constructFrom(i4, objArr2);
                        break;
                    } else {
                        // Trims the element array when less than three quarters of it is used. For
                        // example, with length 8 the limit is 4 + 2 = 6, so 5 unique elements are
                        // copied into a length-5 array.
                        if (i4 < (objArr2.length >> 1) + (objArr2.length >> 2)) {
                            objArr2 = Arrays.copyOf(objArr2, i4);
                        }
                        Object[] objArr3 = objArr2;
                        abstractImmutableSet = new RegularImmutableSet<>(i5, i3, i4, objArr3, table);
                        break;
                    }
                } else {
                    abstractImmutableSet = new SingletonImmutableSet<>((E) Objects.requireNonNull(objArr2[0]));
                    break;
                }
        }
        return abstractImmutableSet;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Fast reject: two RegularImmutableSets with different hashes can't be equal, so the full
        // element check is skipped.
        if ((obj instanceof AbstractImmutableSet) && (this instanceof RegularImmutableSet) && (obj instanceof RegularImmutableSet) && hashCode() != obj.hashCode()) {
            return false;
        }
        if (this != obj) {
            if (obj instanceof Set) {
                Set<E> set = (Set) obj;
                try {
                    // Equal means the same size and containing every element of the other set. A
                    // NullPointerException or ClassCastException thrown by the other set's
                    // elements during containsAll counts as not equal.
                    if (size() != set.size() || !containsAll(set)) {
                        z = false;
                    }
                } catch (NullPointerException | ClassCastException unused) {
                    return false;
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Sums the element hashes, counting null as 0, as java.util.Set.hashCode requires. This
        // keeps equal sets of different types on the same hash.
        Iterator<E> it = iterator();
        int i = 0;
        while (it.hasNext()) {
            E next = it.next();
            // Keeps the running sum wrapped to an int.
            i = ~~(i + (next != null ? next.hashCode() : 0));
        }
        return i;
    }

    public ImmutableList<E> asImmutableList() {
        // Copies the elements with toArray and passes the array's length and the array to
        // ImmutableList.j.
        Object[] array = toArray(ImmutableCollection.EMPTY_ARRAY);
        return ImmutableList.j(array.length, array);
    }
}
