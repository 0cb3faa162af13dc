/*
 * Holds a line's drawing style, kept as optional colors with dark-mode variants, icon positions, a
 * dash type and a z-index, for kotlinx serialization.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so a missing key yields null or a solid line.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIDrawableLineStyle")
class HCIDrawableLineStyle(
    @SerialName("bg")
    var backgroundColor: HciColor? = null,
    @SerialName("bgDM")
    var backgroundColorDarkMode: HciColor? = null,
    @SerialName("brd")
    var borderColor: HciColor? = null,
    @SerialName("brdDM")
    var borderColorDarkMode: HciColor? = null,
    @SerialName("eIcoX")
    var endIconX: Int? = null,
    @SerialName("sIcoX")
    var startIconX: Int? = null,
    @SerialName("type")
    var lineType: LineDashType = LineDashType.SOLID,
    @SerialName("zIdx")
    var zIndex: Int? = null
)
