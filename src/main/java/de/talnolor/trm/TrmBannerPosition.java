package de.talnolor.trm;

import java.util.Locale;

/**
 * The places of a screen where a TRM banner or popup is shown.
 */
public enum TrmBannerPosition {
    HOME_TOP,
    HOME_BOTTOM,
    HOME_POP,
    CONNECTION_OVERVIEW_TOP,
    CONNECTION_OVERVIEW_BOTTOM,
    CONNECTION_DETAILS_TOP,
    CONNECTION_DETAILS_BOTTOM,
    CONNECTION_DETAILS_POP,
    NAVIGATION_DRAWER_TOP,
    NAVIGATION_DRAWER_BOTTOM;

    /**
     * The screen key the TRM campaigns name this position by: the screen, a colon, then top,
     * bottom or pop (HOME_TOP is "home:top").
     */
    public String trmFormat() {
        String name = name().toLowerCase(Locale.ROOT);
        int split = name.lastIndexOf('_');
        return name.substring(0, split) + ":" + name.substring(split + 1);
    }
}
