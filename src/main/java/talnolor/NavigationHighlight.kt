package talnolor

/** The navigation entry a screen asks to be highlighted while it shows. */
data class NavigationHighlight(val type: NavigationHighlightType)

enum class NavigationHighlightType { MOBILITY_MAP }
