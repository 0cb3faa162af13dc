/*
 * Station list builder whose items are a header, an optional status message and a footer.
 * buildItemList delegates to buildItems.
 */
package talnolor;

import android.content.Context;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.List;

public final class StationList extends StationListBuilder {
    public StationList(Context context, StationTableSubsetEntry stationTableSubsetEntry, ListOptions listOptions, ListCallbacks listCallbacks) {
        super(context, stationTableSubsetEntry, listOptions, listCallbacks);
    }

    @Override
    public final List<ListItem> buildItems(boolean z) {
        ArrayList<ListItem> arrayList = new ArrayList<>();
        arrayList.add(header);
        StationTableSubsetEntry stationTableSubsetEntry = this.entry;
        EntryList entryList = stationTableSubsetEntry.entries;
        // A null entry list adds no message, which leaves only the header and the footer.
        if (entryList != null) {
            // An empty list shows no departures or no arrivals, depending on its direction. A
            // non-empty list shows the no-filter-match text.
            CharSequence text = entryList.size() == 0 ? stationTableSubsetEntry.entries.isDeparture() ? this.context.getText(R.string.haf_no_departures) : this.context.getText(R.string.haf_no_arrivals) : this.context.getText(R.string.haf_no_filter_match);
            arrayList.add(new TextItemLayout(text));
        }
        arrayList.add(footer);
        return arrayList;
    }

    @Override
    public final ArrayList buildItemList(boolean showTitle) {
        // The cast holds because buildItems always builds an ArrayList.
        return (ArrayList) buildItems(showTitle);
    }
}
