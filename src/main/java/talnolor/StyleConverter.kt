package talnolor

/**
 * Turns the styles of an HCI result (its colours and icons) into the app's [ColorValue] and [Icon].
 */
object StyleConverter {

    /** An HCI colour: red, green and blue from 0 to 255, its alpha a percentage of opacity. */
    @JvmStatic
    fun toColor(color: HciColor): ColorValue =
        ColorValue((color.alpha * 255 / 100 shl 24) or (color.red shl 16) or (color.green shl 8) or color.blue)

    /**
     * An HCI icon as the app's icon: its resources, colours, order and texts; [text], where given,
     * is shown in place of the icon's own text.
     */
    @JvmStatic
    fun toLabelStyle(icon: HciIcon, text: String?, common: HciCommon?): Icon =
        Icon(
            iconResource = icon.resource,
            backgroundResource = icon.shapeResource,
            foregroundColor = icon.foreground?.let(::toColor),
            backgroundColor = icon.background?.let(::toColor),
            borderColor = icon.border?.let(::toColor),
            zIndex = icon.zIndex ?: 0,
            shortText = text ?: icon.text,
            shape = icon.shape,
            accessibilityText = icon.textAccessibility,
        )
}
