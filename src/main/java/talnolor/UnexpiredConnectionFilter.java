package talnolor;

import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.FilteredHistoryRepository;
import de.talnolor.data.history.HistoryItem;

/**
 * Implementation of {@link FilteredHistoryRepository.Filter} that can filter for
 * unexpired {@link ConnectionHistoryItem}.
 */
public final class UnexpiredConnectionFilter implements FilteredHistoryRepository.Filter {

    @Override
    public final boolean isAccepted(final HistoryItem item) {
        // Only connection items can pass. A connection item passes while isExpired() is false;
        // every other item type is rejected.
        return item instanceof ConnectionHistoryItem && !((ConnectionHistoryItem) item).isExpired();
    }
}
