/*
 * Kind 0 returns Unit; any other kind returns true when the MapMode is invalid for the current map
 * type.
 */
package talnolor

import de.talnolor.maps.pojo.MapMode

class MapModeValidator(val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> Unit
            else -> !(p1 as MapMode).isValid(MapConfig.getInstance().mapType.name)
        }
    }
}
