package talnolor

/**
 * The kind of content a map flyout shows; its name, lower-cased, is what the flyout is tracked as.
 */
enum class FlyoutType {
    LOCATION,
    LIST,
    MAP_GEOMETRY,
    MAP_PLANNER
}

/** The flyout kind under the name the flyout providers' base declares it by. */
typealias PreferredState = FlyoutType
