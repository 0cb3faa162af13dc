package talnolor

/** The colours of the theme's interactive states. */
class ColorState(val clickButton: ClickButtonColors)

/** The colours of a clickable element while active, hovered and pressed. */
class ClickButtonColors(
    val active: OverlayAccentColors,
    val hovered: OverlayHoveredColors,
    val pressed: OverlayPressedColors
)

/** The state colours of a theme: a click's colours are the overlay's accent, hovered and pressed colours. */
fun stateColors(base: ComponentColors, content: ColorScheme): ColorState =
    ColorState(ClickButtonColors(base.overlay.accent, base.overlay.hovered, base.overlay.pressed))
