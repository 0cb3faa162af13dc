package talnolor;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects entry additions and removals of a menu until they are applied to its entry list.
 */
public final class NavigationMenuUpdater {
    public final List<PendingEntryChange> pendingChanges = new ArrayList<>();

    /**
     * Applies the queued changes in their order (an added entry replaces an equal one), sorts the
     * list and empties the queue.
     */
    public void applyChanges(List<NavigationMenuEntry> entries) {
        for (PendingEntryChange change : pendingChanges) {
            entries.remove(change.entry);
            if (change.type == PendingEntryChange.TYPE_ADD) {
                entries.add(change.entry);
            }
        }
        pendingChanges.clear();
        Collections.sort(entries);
    }
}
