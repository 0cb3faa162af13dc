package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * An icon described by resources, colors, texts and a shape.
 *
 * @property iconResource Icon resource identifier (also read from "res")
 * @property backgroundResource Background resource identifier (also read from "bres")
 * @property foregroundColor Foreground color (also read from "fg")
 * @property backgroundColor Background color (also read from "bg")
 * @property borderColor Border color (also read from "brd")
 * @property zIndex Stacking order (also read from "z")
 * @property shortText Short label (also read from "sn")
 * @property longText Long label (also read from "ln")
 * @property shape Shape of the icon
 * @property accessibilityText Accessibility label
 * @property imageUrl URL of an image for the icon
 */
@Serializable
@SerialName("de.talnolor.model.Icon")
data class Icon(
    @JsonNames("res")
    val iconResource: String? = null,

    @JsonNames("bres")
    val backgroundResource: String? = null,

    @JsonNames("fg")
    val foregroundColor: ColorValue? = null,

    @JsonNames("bg")
    val backgroundColor: ColorValue? = null,

    @JsonNames("brd")
    val borderColor: ColorValue? = null,

    @JsonNames("z")
    val zIndex: Int = 0,

    @JsonNames("sn")
    val shortText: String? = null,

    @JsonNames("ln")
    val longText: String? = null,

    val shape: ShapeType? = null,
    val accessibilityText: String? = null,

    val imageUrl: String? = null
) {
    /** The icon resource under the name the product icon helpers read it by. */
    val resourceName: String?
        get() = iconResource
}

/** A product filter option's icon, under the name the product icon helpers take it by. */
typealias ProductIcon = Icon
