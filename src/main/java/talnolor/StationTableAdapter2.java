/*
 * Feeds station table rows to an Android list. updateEntries rebuilds entries from the data and
 * groups them through StationTable2 using the configured product filters. It flattens and sorts
 * the groups into groupedEntries, then calls applyFilter. applyFilter records which group
 * positions pass the adapter's own filter, up to maxCount, in visibleIndices. getCount, getItem
 * and getView all address rows through visibleIndices, so it must be rebuilt whenever
 * groupedEntries changes.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.android.R;
import de.talnolor.data.ProductFilter;
import de.talnolor.location.stationtable.view.StationTableEntryGroupedCompactView;
import de.talnolor.location.stationtable.view.StationTableEntryGroupedView;
import de.talnolor.utils.DateTimeUtils;
import de.talnolor.utils.GeneralStationTableUtils;
import de.talnolor.utils.HafaslibUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlinx.datetime.LocalDateTime;

public final class StationTableAdapter2 extends BaseAdapter {
    public final ArrayList entries;
    public final ArrayList groupedEntries;
    public ProductMask filter;
    public int maxCount;
    public final ArrayList visibleIndices;
    public final boolean departureMode;

    public StationTableAdapter2(boolean departureMode) {
        this.departureMode = departureMode;
        // Integer.MAX_VALUE means no cap on the number of visible rows until a caller lowers it.
        this.maxCount = 0x7FFFFFFF;
        this.entries = new ArrayList();
        this.groupedEntries = new ArrayList();
        this.filter = ProductMask.create();
        this.visibleIndices = new ArrayList();
    }

    public final synchronized void updateEntries(StationTableData data, Context context, List<ProductFilter> filters) {
        entries.clear();
        groupedEntries.clear();
        // With null data both lists stay empty, so applyFilter leaves visibleIndices empty and
        // getCount returns 0.
        if (data != null) {
            entries.addAll(HafaslibUtils.entries(data).asList());
            StationTable2.GroupingOptions options = new StationTable2.GroupingOptions();
            options.enabled = true;
            options.departure = departureMode;
            ProductMask mask = ProductMaskConverter.convert(
                    ProductFilterConfig.getFilters(context, ProductFilterConfig.Usage.STB_NEARBY_HOME, filters));
            // Each map value is a collection of groups. The map's iteration order does not matter,
            // because the flattened list is sorted by the groups' natural order right after.
            for (Map.Entry entry : (Set<Map.Entry>) StationTable2.group(mask, entries, options).entrySet()) {
                groupedEntries.addAll((Collection) entry.getValue());
            }
            Collections.sort(groupedEntries);
        }
        // visibleIndices holds positions into groupedEntries, so it is recomputed here; otherwise
        // old positions would point at wrong or missing groups.
        applyFilter();
        notifyDataSetChanged();
    }

    public final void applyFilter() {
        // Reuses the same list, so callers holding it see the new contents.
        ArrayList filtered = this.visibleIndices;
        filtered.clear();
        int i = 0;
        while (true) {
            ArrayList groupedEntries = this.groupedEntries;
            if (i >= groupedEntries.size()) {
                break;
            }

            // Only the first entry of each group decides whether the whole group passes the
            // filter.
            ProductMask currentMask = ((StationTable2.EntryGroup) groupedEntries.get(i)).getFirstEntry().getJourney().product.productMask;

            // An empty filter lets every group through.
            if (this.filter.isEmpty() || this.filter.matches(currentMask)) {
                filtered.add(Integer.valueOf(i));
            }

            // Stops once maxCount indices are collected. With maxCount 3 and matches at positions
            // 1, 4, 6 and 9, visibleIndices becomes 1, 4, 6.
            if (filtered.size() >= maxCount) {
                break;
            }

            ++i;
        }

        // Because this notifies on its own, calling applyFilter alone after changing filter or
        // maxCount refreshes the list.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        int size = visibleIndices.size();
        // Capping again covers a lowered maxCount that applyFilter has not yet applied.
        int min = Math.min(size, this.maxCount);
        return min;
    }

    @Override
    public final Object getItem(int i) {
        // Maps the row position through visibleIndices, as getView does.
        return this.groupedEntries.get((Integer) this.visibleIndices.get(i));
    }

    @Override
    public final long getItemId(int i) {
        // The id is the row position, so it does not follow a group across updates.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        // A recycled view is reused as is; only a missing view is inflated.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layoutId = R.layout.haf_view_stationtable_entry_grouped_compact_view;
            view = inflater.inflate(layoutId, parent, false);
        }
        int index = (Integer) this.visibleIndices.get(i);
        // If the inflated or recycled view is not this compact type, it is returned without data.
        if (view instanceof StationTableEntryGroupedCompactView) {
            StationTableEntryGroupedView entry = (StationTableEntryGroupedCompactView) view;
            LinkedList items = ((StationTable2.EntryGroup) this.groupedEntries.get(index)).entries;
            // Chooses which entry of the group to highlight, and passes it on together with the
            // current system time.
            int defaultIndex = GeneralStationTableUtils.getNextBestTimeEntry(items, true);
            LinkedList groupedEntries = ((StationTable2.EntryGroup) this.groupedEntries.get(index)).entries;
            int idx = defaultIndex;
            LocalDateTime l = DateTimeUtils.nowAsSystemDateTime();
            entry.setEntries(groupedEntries, true, this.departureMode, idx, l, false);
            int textContainerId = R.id.text_line_container;
            FlexboxLayout layout = (FlexboxLayout) view.findViewById(textContainerId);
            if (layout != null) {
                // 0 is FlexWrap.NOWRAP in the flexbox library, which keeps the line texts on a
                // single row.
                layout.setFlexWrap(0);
            }
        }

        return view;
    }

}
