/*
 * Builds the list entries for a station board from the provider's subset data. Entries are grouped
 * either per stop, with stops ordered by DistanceComparator over a distance stored per stop, or by
 * product class alone. Each group gives a header row followed by its item rows, and the item rows
 * are sorted with a comparator that takes the departure flag. The rows then become group headers,
 * location entries or station table rows, the optional header and footer are added around a
 * non-empty list, and finalizeEntries runs. The result is kept in entries so that refreshEntries
 * can update it later.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.utils.GeneralStationTableUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.SimpleCurrentPositionResolver;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StationTableEntries extends StationTableEntryProvider {

    public ArrayList entries;

    public StationTableEntries(Context context, StationTableSubsetEntry entry, HeaderEntry headerEntry, FooterEntry footerEntry) {
        super(context, entry, headerEntry, footerEntry);
    }

    @Override
    public final List<CountSource> buildEntries(boolean showCountdown) {
        StationTableSubsetEntry entry = this.data;
        // With no station table, an empty immutable list is returned before entries is replaced,
        // so entries keeps what the last successful build left there.
        if (entry.stationTable == null) {
            return Collections.emptyList();
        }
        this.entries = new ArrayList();
        EntryList entryList = this.data.stationTable;
        boolean isDepartureMode = entryList.isDeparture();
        StationTable2.SortOptions groupSortOption = null;
        // Sort options are built only when this config flag is set. Otherwise every groupByProduct
        // call gets null options.
        if (MainConfig.INSTANCE.getBoolean("STATION_TABLE_SORT_GROUP_ENTRIES_CHRONOLOGICAL", false)) {
            groupSortOption = new StationTable2.SortOptions();
            groupSortOption.departure = isDepartureMode;
            groupSortOption.reversed = false;
        }
        Context context = this.context;
        // Product masks from the stored STB_GROUPS filter are passed to every groupByProduct call
        // below.
        ArrayList productClasses = ProductFilterKt.toMaskList(ProductFilterUseCase.load(context, ProductFilterUseCase.Type.STB_GROUPS));
        EntryList list = this.data.stationTable;
        boolean useLocationGroups = list != null && StationTable2.usesLocationGroups(list);
        ArrayList<StationTableEntry> entries = this.data.entries;
        List<StationTable2.Row> sortedEntries;
        if (useLocationGroups) {
            HashMap<String, AbstractMap> map = new HashMap<>();
            HashMap<String, List<StationTableEntry>> map2 = new HashMap<>();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Location location = entryList.getRequest().location;
            // Group the entries by stop and remember each stop's distance to the requested location.
            for (StationTableEntry entry2 : entries) {
                String groupId = entry2.getJourneyStop().location.id;
                // -1 is the distance used for every stop when the request has no location.
                int distance = -1;
                if (location != null) {
                    distance = GeoUtils.distance(BundleUtils.requirePosition(entry2.getJourneyStop().location), BundleUtils.requirePosition(location));
                }
                // map2 collects every entry per stop id. linkedHashMap keeps only the first
                // distance seen per stop, in first-seen order, so later entries at the same stop
                // do not overwrite it.
                if (map2.containsKey(groupId)) {
                    map2.get(groupId).add(entry2);
                } else {
                    ArrayList<StationTableEntry> newEntries = new ArrayList<>();
                    newEntries.add(entry2);
                    map2.put(groupId, newEntries);
                }
                if (!linkedHashMap.containsKey(groupId)) {
                    linkedHashMap.put(groupId, Integer.valueOf(distance));
                }
            }
            Set entrySet = linkedHashMap.entrySet();
            // Copied into a LinkedList so the pairs can be sorted. The sorted order is then fixed
            // in sortedDistances, a LinkedHashMap whose iteration follows insertion order.
            List distances = new LinkedList(entrySet);
            Collections.sort(distances, new DistanceComparator());
            LinkedHashMap sortedDistances = new LinkedHashMap();
            Iterator it = distances.iterator();
            while (it.hasNext()) {
                Map.Entry entry4 = (Map.Entry) it.next();
                sortedDistances.put(entry4.getKey(), (Comparable) entry4.getValue());
            }
            Iterator entryIterator = map2.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry8 = (Map.Entry) entryIterator.next();
                // Each stop's entries are grouped by product on their own, and map stores the
                // result under the stop id.
                map.put((String) entry8.getKey(), StationTable2.groupByProduct(productClasses, (List) entry8.getValue(), groupSortOption));
            }
            sortedEntries = new ArrayList<>();
            Set orderedEntrySet = sortedDistances.entrySet();
            Iterator orderedIterator = orderedEntrySet.iterator();
            while (orderedIterator.hasNext()) {
                Map.Entry entry9 = (Map.Entry) orderedIterator.next();
                // Each stop starts with a header row built from its first entry and given group
                // Integer.MAX_VALUE. The conversion loop below turns that row into a
                // LocationListEntry.
                StationTable2.Row header = new StationTable2.Row(new StationTable2.Item(map2.get(entry9.getKey()).get(0), null));
                header.group = Integer.MAX_VALUE;
                sortedEntries.add(header);
                Set stepEntries = map.get(entry9.getKey()).entrySet();
                Iterator iterator4 = stepEntries.iterator();
                while (iterator4.hasNext()) {
                    Map.Entry stepEntry = (Map.Entry) iterator4.next();
                    // Within each stop, the items of every product group are sorted with
                    // GroupedEntryComparator before they are appended.
                    Collections.sort((List) stepEntry.getValue(), new GroupedEntryComparator(isDepartureMode));
                    for (StationTable2.Item item : (List<StationTable2.Item>) stepEntry.getValue()) {
                        sortedEntries.add(new StationTable2.Row(item));
                    }
                }
            }
        } else {
            AbstractMap stepGroups = StationTable2.groupByProduct(productClasses, entries, groupSortOption);
            sortedEntries = new ArrayList<>();
            Set groupEntrySet = stepGroups.entrySet();
            Iterator groupIterator = groupEntrySet.iterator();
            while (groupIterator.hasNext()) {
                Map.Entry groupEntry = (Map.Entry) groupIterator.next();
                StationTable2.Row header = new StationTable2.Row();
                // Without location groups, the header row carries the product group key, and the
                // group's items follow in EntryComparator order.
                header.group = (Integer) groupEntry.getKey();
                sortedEntries.add(header);
                List groupItems = (List) groupEntry.getValue();
                Collections.sort(groupItems, new EntryComparator(isDepartureMode));
                Iterator iterator5 = groupItems.iterator();
                while (iterator5.hasNext()) {
                    sortedEntries.add(new StationTable2.Row((StationTable2.Item) iterator5.next()));
                }
            }
        }
        EntryViewSettings settings = new EntryViewSettings(context);
        for (StationTable2.Row item2 : sortedEntries) {
            // Rows are dispatched by group and mode. Without location groups, a row whose group is
            // not Integer.MIN_VALUE becomes a GroupHeaderEntry. With location groups, a row whose
            // group is Integer.MAX_VALUE becomes a LocationListEntry. Any other row becomes a
            // StationTableRowEntry if it has an item and is dropped if it has none.
            if (item2.group != Integer.MIN_VALUE && (this.data.stationTable == null || !StationTable2.usesLocationGroups(this.data.stationTable))) {
                this.entries.add(new GroupHeaderEntry(item2.group, context));
            } else if (item2.group != Integer.MAX_VALUE || this.data.stationTable == null || !StationTable2.usesLocationGroups(this.data.stationTable)) {
                if (item2.item != null) {
                    ArrayList listEntries = this.entries;
                    StationTable2.Item wrapper = item2.item;
                    StationTableItem stationTableItem = new StationTableItem(context);
                    stationTableItem.journeys = new ArrayList<>(wrapper.journeys);
                    // The preselected journey is the index chosen by getNextBestTimeEntry for the
                    // current departure flag.
                    stationTableItem.selectedIndex = GeneralStationTableUtils.getNextBestTimeEntry(wrapper.journeys, isDepartureMode);
                    stationTableItem.dayInfo = this.data.stationTable.getRequest().dayInfo;
                    stationTableItem.departureMode = isDepartureMode;
                    stationTableItem.setShowCountdown(showCountdown);
                    boolean highlighted = false;
                    // Highlighting happens only without location groups, when the first journey's
                    // stop id differs from the requested location's id. That is, the row comes
                    // from a stop other than the one asked for.
                    if ((entryList != null && !entryList.getRequest().location.id.equals(((StationTableEntry) wrapper.journeys.get(0)).getJourneyStop().location.id)) && (this.data.stationTable == null || !StationTable2.usesLocationGroups(this.data.stationTable))) {
                        highlighted = true;
                    }
                    stationTableItem.highlighted = highlighted;
                    // The row entry copies mode, countdown and highlight from the item and also
                    // keeps the item itself.
                    StationTableRowEntry rowEntry = new StationTableRowEntry(settings, wrapper.getFirst(), stationTableItem.departureMode, stationTableItem.showCountdown, stationTableItem.highlighted);
                    rowEntry.item = stationTableItem;
                    listEntries.add(rowEntry);
                }
            } else {
                ArrayList listEntries2 = this.entries;
                StationTable2.Item wrapper2 = item2.item;
                Location location = wrapper2.getFirst().getJourneyStop().location;
                LocationListEntry locationListEntry = new LocationListEntry(context, location);
                // The entry is added right away, and the last known position is handed to it
                // through PositionCallback.
                new SimpleCurrentPositionResolver(context).getLastPosition(new PositionCallback(locationListEntry));
                listEntries2.add(locationListEntry);
            }
        }
        // Header and footer are added only when at least one entry was built. The header also
        // needs a source with items; it goes first and the footer goes last.
        if (!this.entries.isEmpty()) {
            HeaderEntry headerEntry = this.headerEntry;
            if (headerEntry != null && headerEntry.source != null && headerEntry.source.getItemCount() > 0) {
                this.entries.add(0, headerEntry);
            }
            FooterEntry footerEntry = this.footerEntry;
            if (footerEntry != null) {
                this.entries.add(footerEntry);
            }
        }
        StationTableEntryProvider.finalizeEntries(this.entries);
        return this.entries;
    }

    @Override
    public final ArrayList refreshEntries(boolean isDepartureMode) {
        for (Object o : this.entries) {
            if (o instanceof StationBoardEntryItem) {
                ((StationBoardEntryItem) o).setExpanded(isDepartureMode);
            }
        }
        StationTableEntryProvider.finalizeEntries(this.entries);
        return this.entries;
    }
}
