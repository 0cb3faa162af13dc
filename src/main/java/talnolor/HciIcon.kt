/*
 * Serializable icon description whose properties map to short wire keys through SerialName, with
 * separate dark-mode variants of the background, border and foreground colors.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName fixes the type name used by kotlinx.serialization, regardless of the
 * Kotlin package.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIIcon")
class HciIcon {

    @SerialName("bg")
    var background: HciColor? = null

    @SerialName("bgDM")
    var backgroundDarkMode: HciColor? = null

    @SerialName("brd")
    var border: HciColor? = null

    @SerialName("brdDM")
    var borderDarkMode: HciColor? = null

    @SerialName("fg")
    var foreground: HciColor? = null

    @SerialName("fgDM")
    var foregroundDarkMode: HciColor? = null

    @SerialName("res")
    var resource: String? = null

    /**
     * Unlike the nullable properties, shape is never null and falls back to ShapeType.U when the
     * key is absent.
     */
    @SerialName("shp")
    var shape: ShapeType = ShapeType.U

    @SerialName("shpRes")
    var shapeResource: String? = null

    /**
     * Style likewise defaults to StyleType.U instead of null.
     */
    @SerialName("sty")
    var style: StyleType = StyleType.U

    @SerialName("txt")
    var text: String? = null

    @SerialName("txtA")
    var textAccessibility: String? = null

    @SerialName("txtS")
    var textSize: String? = null

    @SerialName("urlX")
    var urlXPosition: Int? = null

    @SerialName("zIdx")
    var zIndex: Int? = null

}
