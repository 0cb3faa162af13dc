package talnolor;

import java.util.List;

/**
 * Resets a pooled list by clearing it.
 */
public final class ListClearCallback implements ObjectPools.Resetter {

    /**
     * Empties the list so a pooled instance comes back with no stale elements.
     */
    @Override
    public void clearList(Object list) {
        ((List) list).clear();
    }
}
