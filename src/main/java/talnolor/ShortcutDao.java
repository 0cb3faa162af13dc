/*
 * A shortcut storage interface whose operations are suspend-style. Each one takes a typed
 * continuation and returns an Object, either the result or a suspension marker.
 */
package talnolor;

import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import java.util.ArrayList;
import java.util.List;

public interface ShortcutDao {
    Object addCandidates(ShortcutCandidate[] shortcutCandidates, AddCandidatesContinuation continuation);

    /**
     * deleteShortcuts takes a List, while remove and update take an ArrayList, and all three share
     * the ShortcutsContinuation type.
     */
    Object deleteShortcuts(List list, ShortcutsContinuation continuation);

    Object getShortcutCount(ShortcutType shortcutType, String str, ShortcutCountContinuation continuation);

    Object getCandidates(ShortcutType type, CandidatesContinuation continuation);

    Object getShortcuts(ContinuationImpl continuation);

    Object removeShortcuts(ArrayList arrayList, ShortcutsContinuation continuation);

    Object saveShortcut(ShortcutType shortcutType, String str, SaveShortcutContinuation continuation);

    Object updateShortcuts(ArrayList arrayList, ShortcutsContinuation continuation);
}
