/*
 * Handles a tap on a drawer entry's expand indicator by replacing that entry in the adapter's list
 * with its toggled copy and giving the list back to the adapter. The adapter is held weakly, so a
 * tap after it is gone does nothing.
 */
package talnolor;

import android.view.View;

import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Opens or closes an expandable drawer entry: the entry is replaced by its toggled copy.
 */
public final class ExpandIndicatorClickListener implements View.OnClickListener {
    public final WeakReference<TalnolorDrawerAdapter> adapterRef;
    public final ExpandableEntry entry;

    public ExpandIndicatorClickListener(WeakReference<TalnolorDrawerAdapter> adapterRef, ExpandableEntry entry) {
        this.adapterRef = adapterRef;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        TalnolorDrawerAdapter adapter = adapterRef.get();
        if (adapter == null) {
            return;
        }
        List<NavigationMenuEntry> entries = adapter.getEntries();
        // An entry not found in the list (index -1) is ignored.
        int index = entries.indexOf(entry);
        if (index >= 0) {
            entries.set(index, ((ExpandableEntry) entries.get(index)).toggleExpand());
            // The changed list goes back through setEntries so the adapter takes the toggled
            // entry.
            adapter.setEntries(entries);
        }
    }
}
