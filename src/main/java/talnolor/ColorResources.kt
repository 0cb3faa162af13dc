package talnolor

/** The colour resource lookup under the name the map data uses. */
typealias ColorResources = ColorUtils.ColorLookup
