package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Coordinate holding latitude and longitude as Int values in microdegrees.
 */
@Serializable
@SerialName("de.talnolor.model.GeoPoint")
class GeoPoint(@SerialName("lat") val latitudeE6: Int, @SerialName("lon") val longitudeE6: Int) {

    /**
     * @param lat The latitude in degrees, stored as lat * 1e6
     * @param lon The longitude in degrees, stored as lon * 1e6
     */
    constructor(lat: Double, lon: Double) : this((lat * 1_000_000).toInt(), (lon * 1_000_000).toInt())

    /**
     * This is the reverse of the Double constructor. That constructor truncates toward zero with
     * toInt, so 52.5200009 is stored as 52520000 and comes back as 52.52.
     */
    fun getLat() = latitudeE6 / 1_000_000.0
    fun getLon() = longitudeE6 / 1_000_000.0

    /** The same coordinates in degrees, under the names the map and location code read. */
    val latitude: Double
        get() = getLat()
    val longitude: Double
        get() = getLon()

    /**
     * Checks if the Coordinate is valid or possible. Please note: the validation is not a plausability check based on a
     * reference pointer.
     * @return false for 0,0, otherwise whether the coordinate lies within the accepted range
     */
    fun isValid(): Boolean {
        val longitude = longitudeE6
        val latitude = latitudeE6
        // Only exact 0,0 is rejected. Longitude also accepts 180 up to just under 360, e.g.
        // 359_999_999.
        return (latitude != 0 || longitude != 0) &&  // excluded special case
                latitude <= 90_000_000 && latitude >= -90_000_000 &&
                longitude < 360_000_000 && longitude >= -180_000_000
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoPoint) return false
        if (latitudeE6 != other.latitudeE6) return false
        return longitudeE6 == other.longitudeE6
    }

    /**
     * The hash uses both fields, like equals, so points that are equal hash alike.
     */
    override fun hashCode() = (latitudeE6.hashCode() * 31) + longitudeE6.hashCode()

    override fun toString(): String {
        return "[$latitudeE6, $longitudeE6]"
    }
}
