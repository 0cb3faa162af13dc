/*
 * Reuses the MobilityMap navigation action, but screen creation returns a new MapScreenFragment
 * for the mobility map.
 */
package de.talnolor.app.menu

import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.navigationactions.MobilityMap
import talnolor.MapScreenFragment

object MoreScreenMap : NavigationActionWrapper(MobilityMap) {
    override fun createScreen(activity: FragmentActivity): MapScreenFragment =
        MapScreenFragment.newInstance("mobilitymap")
}
