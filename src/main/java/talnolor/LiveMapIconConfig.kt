package talnolor

/**
 * How the live map draws the vehicles of a product class (and, with a label, of one line of it):
 * a drawable by name ([resName], else [iconResName]), an icon generated from the line's colours
 * and name ([generateIcon]), a warning badge while the journey has messages
 * ([showRealtimeWarning]), the message icon of its flyout ([showHimIcon]) and the zoom its flyout
 * follows the vehicle at ([zoom]).
 */
data class LiveMapIconConfig(
    val productClass: ProductMask = ProductMask.EMPTY,
    val label: String? = null,
    val resName: String? = null,
    val iconResName: String? = null,
    val generateIcon: Boolean = false,
    val showRealtimeWarning: Boolean = false,
    val showHimIcon: Boolean = false,
    val zoom: Int = 0,
)
