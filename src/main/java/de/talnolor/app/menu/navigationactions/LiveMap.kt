package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

/**
 * Live map menu action; as a Kotlin object, configuration loading uses its INSTANCE field.
 */
object LiveMap : MapNavigationAction("livemap", R.string.haf_nav_title_live_map, R.drawable.haf_menu_livemap, "livemap", "livemap")
