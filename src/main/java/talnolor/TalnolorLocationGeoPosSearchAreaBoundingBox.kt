package talnolor

/**
 * Search area given as an axis-aligned box spanning the lower-left corner to the upper-right
 * corner.
 */
data class TalnolorLocationGeoPosSearchAreaBoundingBox(
    val boundingBoxLL: GeoPoint, val boundingBoxUR: GeoPoint // Coordinates for lower left and upper right of bounding box
) : LocationSelector {
    val lowerLeftBorder: GeoPoint get() = boundingBoxLL
    val upperRightBorder: GeoPoint get() = boundingBoxUR
}
