/*
 * Keeps a map configuration only when the main config enables that map by name and the
 * USE_NAVIGATION_DRAWER flag, read with true as its second argument, is set.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration
import kotlin.jvm.functions.Function1

class NavigationDrawerFilter : Function1<MapConfiguration, Boolean> {

    override fun invoke(cfg: MapConfiguration): Boolean =
        MainConfig.instance.isMapEnabled(cfg.getName()) && MainConfig.instance.getBoolean("USE_NAVIGATION_DRAWER", true)
}
