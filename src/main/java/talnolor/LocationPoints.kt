package talnolor

/** The points of locations, for distance measures. */
object LocationPoints {
    /** The location's coordinates (the stations a search finds have them). */
    @JvmStatic
    fun pointOf(location: Location): GeoPoint = location.geoPoint!!
}
