package talnolor

/**
 * The size of the location markers of a map (UNKOWN is a size the configuration does not know).
 */
enum class MarkerSize {
    DOT,
    SMALL,
    NORMAL,
    LARGE,
    UNKOWN,
}

/**
 * What a location marker shows over its icon: nothing or the icon of its product (PROD).
 */
enum class OverlayMode {
    NONE,
    PROD,
}

/**
 * Whether nearby location markers are merged into one cluster marker.
 */
enum class ClusterMode {
    OFF,
    ON,
}

typealias MarkerAppearance = MarkerSize
typealias MarkerBadge = OverlayMode
typealias MarkerSwitch = ClusterMode
