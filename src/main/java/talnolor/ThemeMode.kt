package talnolor

/** The light or dark form of the design system's theme. */
enum class ThemeMode {
    LIGHT,
    DARK
}
