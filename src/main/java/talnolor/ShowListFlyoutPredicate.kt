/*
 * Returns a map configuration's isShowListFlyoutEnabled value, typed as Any?.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

class ShowListFlyoutPredicate : Function1<MapConfiguration, Any?> {
    override fun invoke(configuration: MapConfiguration): Any? = configuration.isShowListFlyoutEnabled
}
