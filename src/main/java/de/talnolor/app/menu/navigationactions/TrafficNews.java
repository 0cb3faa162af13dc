package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class TrafficNews extends MapNavigationAction {
    public static final int $stable = 0;
    public static final TrafficNews INSTANCE = new TrafficNews();

    public TrafficNews() {
        // Icon resource 0 and a null fourth argument; the title is shared with MobilityMap.
        super("trafficnews", R.string.haf_nav_title_map, 0, null, "trafficnews");
    }
}
