package talnolor

/**
 * The zoom range in which a map mode, layer or offline package is shown; null means no limit.
 */
interface ZoomLevels {
    val minZoomlevel: Int?
    val maxZoomlevel: Int?
}

typealias OfflineConfig = ZoomLevels

typealias ZoomLevelProvider = ZoomLevels

typealias MapLayer = ZoomLevels
