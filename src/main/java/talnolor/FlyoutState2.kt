package talnolor

/**
 * How far a map flyout (bottom sheet) is open, from hidden to fully expanded.
 */
enum class FlyoutState2 {
    HIDDEN,
    COLLAPSED,
    HALF_EXPANDED,
    EXPANDED,
}

/** The flyout's open state under the name the map screen uses. */
typealias SheetState = FlyoutState2
