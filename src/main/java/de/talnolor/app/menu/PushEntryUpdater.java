/*
 * Updates the "push" marker entries of a navigation menu list in place, descending into expandable
 * entries' children. Each updater carries one rule for turning a marker entry and two push flags
 * into a new entry. The two factories build the badge rule and the highlight rule, each gated by a
 * feature flag read once when the class loads.
 */
package de.talnolor.app.menu;

import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.NonExpandableEntry;

import talnolor.FeatureFlags;

import java.util.List;

public class PushEntryUpdater {

    public static PushEntryUpdater getBadgeUpdater() {
        return new PushEntryUpdater((entry, pushEnabled, pushStored) -> {
            // Stored push takes precedence. With the badge flag on, pushStored gives state 1 even
            // when pushEnabled is false, and only pushEnabled gives 2. With the flag off, the
            // state is always 3.
            if (badgeEnabled && pushStored) {
                return entry.setBadgeState(1);
            } else if (badgeEnabled && pushEnabled) {
                return entry.setBadgeState(2);
            } else {
                return entry.setBadgeState(3);
            }
        });
    }

    public static PushEntryUpdater getHighlightUpdater() {
        return new PushEntryUpdater((entry, pushEnabled, pushStored) -> {
            // Highlighting is on only when the flag is set and push is stored; pushEnabled is
            // ignored.
            return entry.activateHighlighting(highlightEnabled && pushStored);
        });
    }

    public static final boolean badgeEnabled = FeatureFlags.INSTANCE.getBoolean("PUSH_DRAWER_BADGE", true);
    public static final boolean highlightEnabled = FeatureFlags.INSTANCE.getBoolean("PUSH_DRAWER_HIGHLIGHT", false);

    public final UpdateFunction updateFunction;

    public PushEntryUpdater(UpdateFunction updateFunction) {
        this.updateFunction = updateFunction;
    }

    public void updateEntries(boolean pushEnabled, boolean pushStored, List<NavigationMenuEntry> entries) {
        applyToEntries(pushEnabled, pushStored, entries);
    }

    /**
     * Takes a raw List so it also accepts the children lists of expandable entries. The list must
     * support set. set replaces an element without changing the size, so the loop keeps iterating.
     */
    public final void applyToEntries(boolean pushEnabled, boolean pushStored, List entries) {
        for (Object object : entries) {
            // Only markers whose tag equals "push" exactly are replaced; every other entry is left
            // as it was.
            if (object instanceof MarkerEntry && ((MarkerEntry) object).getTag().equals("push")) {
                MarkerEntry entry = (MarkerEntry) object;
                entries.set(entries.indexOf(object), updateFunction.apply(entry, pushEnabled, pushStored));
            }
            if (object instanceof ExpandableEntry) {
                ExpandableEntry expandableEntry = (ExpandableEntry) object;
                List<NonExpandableEntry> children = expandableEntry.getChildren();
                // The children are updated first, then the expandable entry is replaced by one
                // built from the updated children.
                applyToEntries(pushEnabled, pushStored, children);
                entries.set(entries.indexOf(object), expandableEntry.updateChildren(children));
            }
        }
    }

    public interface UpdateFunction {
        MarkerEntry apply(MarkerEntry oldEntry, boolean pushEnabled, boolean pushStored);
    }

}
