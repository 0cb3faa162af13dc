/*
 * Lookups try the array first and fall back to overflow, because every array key sorts below every
 * overflow key. Inserts whose position lies past slot 16 go straight to overflow. Inserting into a
 * full array pushes its largest entry into overflow, and removing an array entry pulls the
 * smallest overflow entry back. After makeImmutable, clear, put and remove throw
 * UnsupportedOperationException.
 */
package talnolor;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A {@link Map} that keeps up to 16 entries in a sorted array and stores further entries in an
 * overflow {@link TreeMap}.
 *
 * @param <K> type of keys
 * @param <V> type of values
 */
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap {

    public static final int EMPTY_COUNT = 0;

    /**
     * The array is sorted by {@link K} and used for a binary search.
     */
    public Object[] entries;

    /**
     * entrySet creates this view lazily and reuses it afterwards; the field is volatile so a
     * published view is visible across threads.
     */
    public volatile EntrySet entrySetView;

    /**
     * Entries that don't fit in the array.
     */
    public Map<K, V> overflowEntries = Collections.emptyMap();

    /**
     * Descending view of the overflow entries.
     */
    public Map<K, V> descendingOverflowEntries = Collections.emptyMap();

    /**
     * Flag for immutability
     */
    public boolean isImmutable;

    /**
     * Number of entries in {@link #entries}.
     */
    public int entryCount;

    public SmallSortedMap() {
    }

    /**
     * @return number of used entries in {@link #entries}.
     */
    public final int getArraySize() {
        return entryCount;
    }

    /**
     * Binary search over the array entries.
     *
     * @param key {@link K}
     * @return index, if entry is found, or -(insertion index) - 1.
     */
    public final int binarySearch(K key) {
        int low = 0;
        int high = entryCount - 1;

        // Fast path: the key is compared with the last array entry first, so keys past the end
        // return without entering the loop. With 3 entries, high is 2 and a larger key returns -4,
        // which decodes to insertion index 3.
        if (high >= 0) {
            int compareResult = key.compareTo(((SmallEntry) entries[high]).key);
            if (compareResult > 0) {
                return -(high + 2);
            } else if (compareResult == 0) {
                return high;
            }
        }

        while (low <= high) {
            int mid = (low + high) / 2;
            int compareResult = key.compareTo(((SmallEntry) entries[mid]).key);
            if (compareResult < 0) {
                high = mid - 1;
            } else if (compareResult > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        // low is the insertion index here; for example, a key between entries 0 and 1 ends with
        // low 1 and returns -2.
        return -(low + 1);
    }

    /**
     * Returns the array entry at the given index.
     */
    public final SmallEntry getArrayEntry(int index) {
        // Rejects indexes in the unused tail of the 16-slot array, which may hold nulls or old
        // entries.
        if (index >= entryCount) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return ((SmallEntry) entries[index]);
    }

    @Override
    public final void clear() {
        ensureMutable();
        if (entryCount != 0) {
            // Dropping the array makes putEntry allocate a fresh one on the next insert.
            entries = null;
            entryCount = 0;
        }
        if (!overflowEntries.isEmpty()) {
            overflowEntries.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Comparable<K> comparableKey = (Comparable<K>) key;
        // The key must be Comparable, or the cast throws. The array is searched first and overflow
        // only on a miss.
        return binarySearch((K) comparableKey) >= 0 || overflowEntries.containsKey(comparableKey);
    }

    @Override
    public final Set<Entry<K, V>> entrySet() {
        return entrySetView == null ? (entrySetView = new EntrySet(this)) : entrySetView;
    }

    /**
     * Compares the array entries directly when the other map is also a {@link SmallSortedMap};
     * otherwise delegates to {@link AbstractMap#equals(Object)}.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            // Other map types fall back to AbstractMap's entry-by-entry comparison.
            return super.equals(obj);
        }

        SmallSortedMap<?, ?> other = (SmallSortedMap<?, ?>) obj;
        int size = size();
        if (size != other.size()) {
            return false;
        }

        int arraySize = entryCount;
        if (arraySize != other.entryCount) {
            // Equal sizes but a different split between array and overflow rule out a positional
            // comparison, so the whole entry sets are compared instead.
            return entrySet().equals(other.entrySet());
        }

        for (int i = 0; i < arraySize; i++) {
            // Both arrays are sorted, so equal maps hold equal entries at equal positions.
            if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        // Overflow is compared only when this map has entries beyond the array.
        if (arraySize != size) {
            return overflowEntries.equals(other.overflowEntries);
        }
        return true;
    }

    /**
     * Returns the entries of the overflow map, or an empty set when there are none.
     */
    public final Set overflowEntrySet() {
        return overflowEntries.isEmpty() ? Collections.emptySet() : overflowEntries.entrySet();
    }

    /**
     * Make map immutable and reference {@link Collections#unmodifiableMap}.
     */
    public void makeImmutable() {
        if (!isImmutable) {
            // Both overflow views are wrapped read-only, so writes through them fail too; empty
            // ones become the shared emptyMap.
            overflowEntries = overflowEntries.isEmpty() ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(overflowEntries);
            descendingOverflowEntries = descendingOverflowEntries.isEmpty() ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(descendingOverflowEntries);
            isImmutable = true;
        }
    }

    @Override
    public final V get(Object key) {
        Comparable<K> comparableKey = (Comparable<K>) key;
        int entryIndex = binarySearch((K) comparableKey);
        if (entryIndex >= 0) {
            return (V) ((SmallEntry) entries[entryIndex]).getValue();
        }
        return overflowEntries.get(comparableKey);
    }

    @Override
    public final int hashCode() {
        int h = 0;
        for (int i = 0, length = entryCount; i < length; i++) {
            // Entry hashes are summed, array first and overflow second, in the manner of
            // Map.hashCode.
            h += entries[i].hashCode();
        }
        if (overflowEntries.size() > 0) {
            h += overflowEntries.hashCode();
        }
        return h;
    }

    public final SortedMap<K, V> getOverflowMap() {
        ensureMutable();
        // On first use, the shared empty map is replaced by a TreeMap, and
        // descendingOverflowEntries becomes a live descending view of that same tree.
        if (overflowEntries.isEmpty() && !(overflowEntries instanceof TreeMap)) {
            TreeMap<K, V> treeMap = new TreeMap<>();
            overflowEntries = treeMap;
            descendingOverflowEntries = treeMap.descendingMap();
        }
        return (SortedMap<K, V>) overflowEntries;
    }

    public final void ensureMutable() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        return putEntry((K) (Comparable) key, (V) value);
    }

    public final V putEntry(K key, V value) {
        ensureMutable();
        int index = binarySearch(key);
        if (index >= 0) {
            // An existing array key is updated in place, and the method returns whatever setValue
            // returns.
            return (V) ((SmallEntry) entries[index]).setValue(value);
        }

        ensureMutable();
        if (entries == null) {
            // The array is allocated lazily with a fixed capacity of 16.
            entries = new Object[16];
        }

        int insertionPoint = -(index + 1);
        // The key sorts after all 16 array entries; for example, a search result of -17 gives
        // position 16, so the key goes to overflow.
        if (insertionPoint >= 16) {
            return getOverflowMap().put(key, value);
        }
        // With the array full, the largest entry moves to overflow to free the last slot before
        // the shift.
        if (entryCount == 16) {
            SmallEntry lastEntry = (SmallEntry) entries[16 - 1];
            entryCount--;
            ((Map) getOverflowMap()).put(lastEntry.key, lastEntry.getValue());
        }

        // Shifts the tail right by one up to the end of the 16 slots. The last slot's contents
        // fall off, and they were already moved to overflow when the array was full.
        System.arraycopy(
                entries, insertionPoint, entries, insertionPoint + 1, entries.length - insertionPoint - 1);
        entries[insertionPoint] = new SmallEntry(this, key, value);
        entryCount++;
        return null;
    }

    @Override
    public final V remove(Object key) {
        ensureMutable();
        Comparable<K> comparableKey = (Comparable<K>) key;
        int entryIndex = binarySearch((K) comparableKey);

        if (entryIndex >= 0) {
            return removeArrayEntry(entryIndex);
        } else if (overflowEntries.isEmpty()) {
            return null;
        } else {
            return overflowEntries.remove(comparableKey);
        }
    }

    /**
     * Removes an array entry at {@link #binarySearch} index.
     */
    public final V removeArrayEntry(int index) {
        ensureMutable();
        Object object = entries[index];
        V removed = (V) ((SmallEntry) object).getValue();

        // Closes the gap by shifting the later entries one slot left.
        System.arraycopy(entries, index + 1, entries, index, entryCount - index - 1);

        entryCount--;

        // Refills the freed last slot with the smallest overflow entry. This keeps array keys
        // below overflow keys and keeps the array full while overflow has entries.
        if (!overflowEntries.isEmpty()) {
            Iterator<Entry<K, V>> iterator = getOverflowMap().entrySet().iterator();

            Entry<K, V> next = iterator.next();
            entries[entryCount] = new SmallEntry(this, next.getKey(), next.getValue());

            entryCount++;
            iterator.remove();
        }
        return removed;
    }

    @Override
    public final int size() {
        return entryCount + overflowEntries.size();
    }
}
