package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class LiveMap extends MapNavigationAction {
    public static final int $stable = 0;
    public static final LiveMap INSTANCE = new LiveMap();

    public LiveMap() {
        // The first argument and both trailing strings all carry the same "livemap" value.
        super("livemap", R.string.haf_nav_title_live_map, R.drawable.haf_menu_livemap, "livemap", "livemap");
    }
}
