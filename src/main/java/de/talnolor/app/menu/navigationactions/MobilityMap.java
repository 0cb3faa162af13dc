package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class MobilityMap extends MapNavigationAction {
    public static final int $stable = 0;
    public static final MobilityMap INSTANCE = new MobilityMap();

    public MobilityMap() {
        // Uses the same title string as TrafficNews, but with the location icon.
        super("mobilitymap", R.string.haf_nav_title_map, R.drawable.haf_menu_location, "mobilitymap", "mobilitymap");
    }
}
