/*
 * Planner entry whose screen is a map-planner configurable screen. It is built from the shared
 * search request builder after default request values are applied to it.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.AppSettings
import talnolor.ConfigurableScreen
import talnolor.TalnolorFragment
import talnolor.MapPlannerConfiguration
import talnolor.NavigationConfig
import talnolor.SearchRequestDefaults
import talnolor.SearchRequestFactory

/**
 * The key is chosen once, when the object is initialised: "mapplanner" if the MAP_PLANNER setting
 * is true, otherwise "tripplanner".
 */
object ConnectionSearch : StackNavigationAction(
    "connection", R.string.haf_nav_title_planner, R.drawable.haf_menu_planner,
    if (AppSettings.instance.getBoolean("MAP_PLANNER", false)) "mapplanner" else "tripplanner"
) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        val requestBuilder = SearchRequestFactory.builder
        requestBuilder.update(SearchRequestDefaults())

        return ConfigurableScreen.Builder(
            MapPlannerConfiguration(showRequestHeader = false, importantRequestParams = false)
        ).apply {
            navigationConfig = requestBuilder.result as NavigationConfig
        }.build(null) as TalnolorFragment
    }
}
