package talnolor

/**
 * The colours of a theme as colorSchemeFor hands them on: the component colours (first) and the
 * contextual colours (second) of the theme's mode, with the restriction, brand and breadcrumb
 * colours.
 */
class ColorPair(
    val first: ComponentColors,
    val second: ColorScheme,
    val restriction: RestrictionColors,
    val brand: BrandColors,
    val breadcrumb: BreadcrumbColors
)

/** Colours of restrictions; the colour table holds none of its own, so it holds no colour. */
class RestrictionColors {
    companion object {
        @JvmField
        val DEFAULT = RestrictionColors()
    }
}

/** The colours a breadcrumb is drawn with: the theme's component and contextual colours. */
class BreadcrumbColors(val base: ComponentColors, val content: ColorScheme) {
    companion object {
        @JvmStatic
        fun of(base: ComponentColors, content: ColorScheme) = BreadcrumbColors(base, content)
    }
}
