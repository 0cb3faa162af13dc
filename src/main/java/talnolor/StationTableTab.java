package talnolor;

import java.util.HashMap;
import java.util.Map;

/**
 * The tabs of a place's board screen, as the configuration names them (STATION_TABLE_TABS): its
 * departures, its arrivals and the place's information.
 */
public enum StationTableTab {
    DEPARTURE,
    ARRIVAL,
    INFO;

    /** The tab of each configured name. */
    public static final Map<String, StationTableTab> byKey = new HashMap<>();

    static {
        for (StationTableTab tab : values()) {
            byKey.put(tab.name(), tab);
        }
    }
}
