/*
 * Synchronized cache that keeps the sum of entry sizes within maxSize, evicting the least recently
 * used entries first. The LinkedHashMap keeps access order, so get and put move a key to the end
 * and trimToSize removes entries from the front. Subclasses can override sizeOf, which defaults to
 * 1 per entry, and entryRemoved, which is told of rejected, evicted and replaced values.
 */
package talnolor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {

    public final LinkedHashMap map;
    public final long maxSize;
    public long size;

    public static final class Entry<Y> {
        public final int entrySize;
        public final Y value;

        public Entry(int i, Object obj) {
            this.value = (Y) obj;
            this.entrySize = i;
        }
    }

    public LruCache2(long j) {
        this.maxSize = j;
        // The true flag selects access order. This makes the first entry in iteration the least
        // recently used one.
        this.map = new LinkedHashMap(100, 0.75f, true);
    }

    public final synchronized Y get(T t) {
        Entry entry = (Entry) this.map.get(t);
        if (entry == null) {
            return null;
        }
        return (Y) entry.value;
    }

    public int sizeOf(Y y) {
        return 1;
    }

    public void entryRemoved(T key, Y oldValue) {
    }

    public final synchronized Y put(T key, Y value) {
        Entry entry;
        int sizeOf = sizeOf(value);
        long j = sizeOf;
        // A value whose own size reaches maxSize is never stored; it is reported through
        // entryRemoved and null is returned. For example, with maxSize 10, a value of size 10 is
        // rejected.
        if (j >= this.maxSize) {
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            this.size += j;
        }
        LinkedHashMap linkedHashMap = this.map;
        entry = value != null ? new Entry(sizeOf, value) : null;
        Entry entry2 = (Entry) linkedHashMap.put(key, entry);
        // When a key is replaced, the old entry's size is subtracted. entryRemoved fires only if
        // the old value is not equal to the new one. For example, with size 6, putting a size-3
        // value over a size-2 entry gives 6 + 3 - 2 = 7.
        if (entry2 != null) {
            this.size -= entry2.entrySize;
            if (!entry2.value.equals(value)) {
                entryRemoved(key, (Y) entry2.value);
            }
        }
        // Trimming after every put keeps size at or below maxSize once put returns.
        trimToSize(this.maxSize);
        return entry2 != null ? (Y) entry2.value : null;
    }

    public final synchronized void trimToSize(long maxSize) {
        while (true) {
            long j = this.size;
            if (j <= maxSize) {
                return;
            }
            // Each pass removes the first entry, which is the least recently used, and subtracts
            // its size until size fits the limit.
            Iterator it = this.map.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Entry entry2 = (Entry) entry.getValue();
            this.size -= entry2.entrySize;
            Object key = entry.getKey();
            it.remove();
            entryRemoved((T) key, (Y) entry2.value);
        }
    }
}
