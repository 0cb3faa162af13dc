/*
 * Turns each list of navigation menu entries into tab views of the bottom bar. Each tab is
 * inflated from the fixed item layout. It gets its entry, its background, an icon or a label with
 * its text colour when the entry offers one, and a click that selects its tag. The bar's child
 * views and its tabs list are kept in step.
 */
package talnolor;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import de.talnolor.android.R;
import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;
import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

import java.util.List;

/**
 * Rebuilds the bar's tabs, one per entry in the entries' order, whenever its entries change; the
 * selected tab stays selected when its entry is still there.
 */
public final class BottomNavigationEntriesObserver implements Observer<List<NavigationMenuEntry>> {
    public final int kind;
    public final BottomNavigationBar bar;

    public BottomNavigationEntriesObserver(int kind, BottomNavigationBar bar) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public void onChanged(List<NavigationMenuEntry> entries) {
        // Both the child views and the tabs list are emptied, so neither keeps tabs of the
        // previous entries.
        bar.removeAllViews();
        bar.tabs.clear();
        // A null list leaves the bar empty and returns before the old selectedTag is read or
        // cleared.
        if (entries == null) {
            return;
        }
        for (NavigationMenuEntry entry : entries) {
            BottomNavigationTab tab = new BottomNavigationTab(bar.getContext());
            LayoutInflater.from(bar.getContext()).inflate(R.layout.haf_fixed_bottom_navigation_item, tab, true);
            tab.container = tab.findViewById(R.id.fixed_bottom_navigation_item_container);
            tab.iconView = tab.findViewById(R.id.fixed_bottom_navigation_item_icon);
            tab.labelView = tab.findViewById(R.id.fixed_bottom_navigation_item_title);
            tab.selectedPadding = bar.getResources().getInteger(R.integer.haf_bottom_navigation_item_paddingTopActive);
            tab.unselectedPadding = bar.getResources().getInteger(R.integer.haf_bottom_navigation_item_paddingTopInActive);
            tab.entry = entry;
            tab.setBackground(entry.getBackground(bar.getContext()));
            if (entry instanceof IconizedMenuEntry) {
                tab.setIcon(((IconizedMenuEntry) entry).getIcon(bar.getContext()));
            }
            if (entry instanceof TextualMenuEntry) {
                tab.setLabel(((TextualMenuEntry) entry).getTitle(bar.getContext()));
                tab.setBackgroundTextColor(((TextualMenuEntry) entry).getTitleTextColor(bar.getContext()));
            }
            final String tag = entry.getTag();
            tab.setOnClickListener(v -> bar.selectTab(tag, true, false));
            bar.tabs.add(tab);
            // Zero width with weight 1 splits the bar evenly: with four entries, each tab takes a
            // quarter.
            bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // The tag is read and cleared first, so selectTab applies it to the new tabs starting from
        // no selection.
        String selected = bar.selectedTag;
        bar.selectedTag = null;
        if (selected != null) {
            bar.selectTab(selected, false, false);
        }
    }
}
