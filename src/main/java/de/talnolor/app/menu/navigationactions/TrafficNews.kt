package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

/**
 * Traffic news map action; unlike LiveMap and MobilityMap, it passes 0 and null.
 */
object TrafficNews : MapNavigationAction("trafficnews", R.string.haf_nav_title_map, 0, null, "trafficnews")
