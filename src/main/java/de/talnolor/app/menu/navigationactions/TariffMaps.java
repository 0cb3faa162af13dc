/*
 * Built like Construction, but with "tarifmaps", the tariff title, null as the fourth argument and
 * the tariff filter key; INSTANCE holds one shared instance.
 */
package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class TariffMaps extends BaseNetworkMapAction {
    public static final int $stable = 0;
    public static final TariffMaps INSTANCE = new TariffMaps();

    public TariffMaps() {
        super("tarifmaps", R.string.haf_nav_title_tariff, R.drawable.haf_menu_netzplan, null, "NETWORKMAP_GROUP_FILTER_TARIFF", false);
    }
}
