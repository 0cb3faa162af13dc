/*
 * Builds a ColorPair from the theme mode: component colors follow light or dark alone, while the
 * content scheme also depends on the surface role.
 */
package talnolor

fun colorSchemeFor(
    luminance: ThemeMode,
    context: SurfaceRole
): ColorPair {
    val base = when (luminance) {
        ThemeMode.LIGHT -> ColorThemes.lightComponentColors
        ThemeMode.DARK -> ColorThemes.darkComponentColors
    }
    // LIGHT with any role other than CANVAS or SURFACE falls to the dark scheme.
    val content = when {
        luminance == ThemeMode.LIGHT && context == SurfaceRole.CANVAS -> ColorThemes.lightColorScheme
        luminance == ThemeMode.DARK && context == SurfaceRole.CANVAS -> ColorThemes.darkColorScheme
        luminance == ThemeMode.LIGHT && context == SurfaceRole.SURFACE -> ColorThemes.lightColorScheme
        else -> ColorThemes.darkColorScheme
    }
    return ColorPair(
        base,
        content,
        RestrictionColors.DEFAULT,
        base.brand,
        BreadcrumbColors.of(base, content)
    )
}
