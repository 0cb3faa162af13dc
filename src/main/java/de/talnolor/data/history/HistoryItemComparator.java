package de.talnolor.data.history;

import java.util.Comparator;

/**
 * Mostly internal implementation of {@link Comparator} used to sort {@link HistoryItem}s:
 * favorites first, then the most recently used items.
 *
 * @param <T> data class to be compared.
 */
class HistoryItemComparator<T> implements Comparator<HistoryItem<T>> {
    public HistoryItemComparator() {
    }

    /**
     * Favorites come first, then newer MRU timestamps before older ones.
     */
    @Override
    public int compare(HistoryItem<T> o1, HistoryItem<T> o2) {
        // favorites are first
        if (o1.isFavorite() && !o2.isFavorite()) {
            return -1;
        }
        if (!o1.isFavorite() && o2.isFavorite()) {
            return 1;
        }

        // Comparing the difference's sign avoids casting a long to int, which could overflow.
        long diff = o2.getMruTimestamp() - o1.getMruTimestamp();
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }
}
