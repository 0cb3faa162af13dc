/*
 * Passes fixed construction values to BaseNetworkMapAction: two "construction" strings, a title
 * string, a drawable and a filter key; INSTANCE holds one shared instance.
 */
package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class Construction extends BaseNetworkMapAction {
    public static final int $stable = 0;
    public static final Construction INSTANCE = new Construction();

    public Construction() {
        super("construction", R.string.haf_nav_title_network_map, R.drawable.haf_menu_netzplan, "construction", "NETWORKMAP_GROUP_FILTER_CONSTR", false);
    }
}
