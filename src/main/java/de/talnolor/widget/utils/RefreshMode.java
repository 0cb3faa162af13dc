/*
 * Four refresh modes that round-trip through strings. toString gives each constant's value, which
 * equals its name, and fromValue maps a string back through a table filled once when the enum
 * loads.
 */
package de.talnolor.widget.utils;

import java.util.HashMap;
import java.util.Map;

public enum RefreshMode {
    ONLINE_REFRESH_ALL("ONLINE_REFRESH_ALL"),
    ONLINE_REFRESH_STATIONTABLE("ONLINE_REFRESH_STATIONTABLE"),
    OFFLINE_REFRESH("OFFLINE_REFRESH"),
    SLEEP_MODE("SLEEP_MODE");

    private final String value;
    private static Map<String, RefreshMode> constants = new HashMap<>();

    static {
        for (RefreshMode c : values()) {
            constants.put(c.value, c);
        }
    }

    RefreshMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Both null and unknown strings give ONLINE_REFRESH_ALL, since HashMap.get returns null for
     * them. For example, "SLEEP_MODE" gives SLEEP_MODE and "sleep" gives ONLINE_REFRESH_ALL.
     */
    public static RefreshMode fromValue(String value) {
        RefreshMode constant = constants.get(value);
        if (constant == null) {
            return ONLINE_REFRESH_ALL;
        } else {
            return constant;
        }
    }
}
