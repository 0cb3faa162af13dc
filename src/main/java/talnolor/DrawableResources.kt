package talnolor

/** The drawable resource lookup under the name the marker renderers use. */
typealias DrawableResources = ColorUtils.ColorLookup
