/*
 * Sorts item keys by looking each one up in the repository's itemsByKey map and comparing the
 * items found with the given HistoryItemComparator.
 */
package de.talnolor.data.history;

import java.util.Comparator;

/**
 * Orders keys by their history items; keys without an item are sorted last.
 */
public final class PersistedKeyComparator implements Comparator {
    public final PersistedHistoryRepository repository;
    public final HistoryItemComparator comparator;

    public PersistedKeyComparator(PersistedHistoryRepository repository, HistoryItemComparator comparator) {
        this.repository = repository;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String key1 = (String) o1;
        String key2 = (String) o2;
        HistoryItem item1 = (HistoryItem)repository.itemsByKey.get(key1);
        HistoryItem item2 = (HistoryItem)repository.itemsByKey.get(key2);
        // Keys with no item go last: a missing first item gives 1, a missing second item gives -1,
        // and two missing keys tie.
        return item1 == null && item2 == null ? 0 : (item1 == null ? 1 : (item2 == null ? -1 : comparator.compare(item1, item2)));
    }
}
