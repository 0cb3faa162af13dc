package talnolor

fun colorSchemeFor(
    luminance: ThemeMode,
    context: SurfaceRole
): ColorPair {
    val base = when (luminance) {
        ThemeMode.LIGHT -> ColorThemes.lightBase
        ThemeMode.DARK -> ColorThemes.darkBase
    }
    // Every combination not matched above, including dark surface, falls back to the dark surface
    // colors.
    val content = when {
        luminance == ThemeMode.LIGHT && context == SurfaceRole.CANVAS -> ColorThemes.lightCanvas
        luminance == ThemeMode.DARK && context == SurfaceRole.CANVAS -> ColorThemes.darkCanvas
        luminance == ThemeMode.LIGHT && context == SurfaceRole.SURFACE -> ColorThemes.lightSurface
        else -> ColorThemes.darkSurface
    }
    return ColorPair(
        base,
        content,
        RestrictionColors.DEFAULT,
        BrandColors.DEFAULT,
        BreadcrumbColors.of(base, content)
    )
}
