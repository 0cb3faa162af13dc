package talnolor;

import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.FilteredHistoryRepository;
import de.talnolor.data.history.HistoryItem;

import java.util.List;

/**
 * Implementation of {@link FilteredHistoryRepository.Filter} that filters for expired
 * {@link ConnectionHistoryItem}s (the past connections); also the list step of the hash chains.
 */
public final class ListHashing implements FilteredHistoryRepository.Filter<Connection> {

    @Override
    public boolean isAccepted(HistoryItem<Connection> item) {
        return item instanceof ConnectionHistoryItem && ((ConnectionHistoryItem) item).isExpired();
    }

    /**
     * Adds the list's hash to the running result and multiplies, as each field of the chain does.
     */
    public static int hashList(List<?> list, int result, int multiplier) {
        return (result + (list != null ? list.hashCode() : 0)) * multiplier;
    }
}
