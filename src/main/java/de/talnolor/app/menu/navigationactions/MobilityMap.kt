package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

/**
 * Mobility map menu action; TrafficNews passes the same title string resource.
 */
object MobilityMap : MapNavigationAction("mobilitymap", R.string.haf_nav_title_map, R.drawable.haf_menu_location, "mobilitymap", "mobilitymap")
