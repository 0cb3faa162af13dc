/*
 * Serializable setting, on with a toggle button by default, holding an icon resource name and an
 * initially empty circle list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.WalkCircleConf")
data class WalkCircleConf (

    var enabled : Boolean = true,
    var showToggleButton : Boolean = true,
    var iconResName : String = "haf_map_walkrange",
    var circles : List<WalkCircle> = emptyList()

)
