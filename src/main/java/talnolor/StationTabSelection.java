/*
 * Works out which station table tabs to offer and which one starts selected, and carries both
 * across a Parcel. The tab list and its order come from the STATION_TABLE_TABS feature flag;
 * permittedTabs only filters that list. Parceling writes the selected tab's name, then the tab
 * count, then each tab name, and the Parcel constructor reads them back in that same order.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StationTabSelection implements Parcelable {
    public final StationTableTab[] tabs;
    public final StationTableTab selectedTab;

    /**
     * @param permittedTabs Permitted {@link StationTableTab} vals or null if there is no restriction.
     * @param selectedTab Initially selected tab.
     */
    public StationTabSelection(StationTableTab[] permittedTabs, StationTableTab selectedTab) {
        StationTableTab[] tabSet;
        // Tab order follows the flag, not permittedTabs; for example, a flag of three tabs with
        // permittedTabs holding the third and first gives tabs in the order first, third.
        String[] stationTableTabs = FeatureFlags.current.getStringArray("STATION_TABLE_TABS", "");
        List<StationTableTab> tabList = new ArrayList<>();
        for (String tab : stationTableTabs) {
            StationTableTab tabType = (StationTableTab) StationTableTab.byKey.get(tab);
            // A flag entry with no matching tab throws IllegalArgumentException with that entry as
            // the message, so one unknown key stops construction.
            if (tabType == null)
                throw new IllegalArgumentException(tab);
            // Keeps the tab if permittedTabs contains it; permittedTabs may be in any order.
            if (permittedTabs == null || Arrays.asList(permittedTabs).contains(tabType))
                tabList.add(tabType);
        }
        tabSet = tabList.toArray(new StationTableTab[tabList.size()]);
        int length = tabSet.length;
        tabs = tabSet;
        for (int i = 0; i < length; i++) {
            // The requested tab is kept only if it survived filtering; in the example above,
            // asking for the second tab yields the first instead.
            if (selectedTab == tabSet[i]) {
                this.selectedTab = selectedTab;
                return;
            }
        }
        // Falls back to the first tab; if the flag or the filter leaves no tabs, indexing the
        // empty array throws ArrayIndexOutOfBoundsException.
        this.selectedTab = tabSet[0];
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Write order must match the Parcel constructor: selected name, count, then each tab name.
        out.writeString(this.selectedTab.name());
        out.writeInt(this.tabs.length);
        StationTableTab[] tabs = this.tabs;
        for (StationTableTab tab : tabs)
            out.writeString(tab.name());
    }

    public StationTabSelection(Parcel in) {
        // valueOf throws IllegalArgumentException if a stored name no longer matches a tab
        // constant.
        this.selectedTab = StationTableTab.valueOf(in.readString());
        int length = in.readInt();
        this.tabs = new StationTableTab[length];
        for (int i = 0; i < length; i++) {
            this.tabs[i] = StationTableTab.valueOf(in.readString());
        }
    }

    public static final Parcelable.Creator<StationTabSelection> CREATOR = new Parcelable.Creator() {
        @Override
        public StationTabSelection createFromParcel(Parcel source) {
            return new StationTabSelection(source);
        }

        @Override
        public StationTabSelection[] newArray(int size) {
            return new StationTabSelection[size];
        }
    };
}
