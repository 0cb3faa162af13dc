/*
 * Holds a polyline either as a list of GeoPoint or as an encoded polyline string. The missing form
 * is computed lazily from the other on first access. Equality and hashing compare origin,
 * locations and the encoded string, so an instance built from points is compared in its encoded
 * form.
 */
package talnolor

import de.talnolor.utils.decodeGooglePolyline
import de.talnolor.utils.encodeGooglePolyline

import kotlinx.serialization.Serializable

@Serializable(with = GisPolylineSerializer::class)
class GisPoint {
    private val pointsLazy: Lazy<List<GeoPoint>>

    val points: List<GeoPoint>
        get() = pointsLazy.value

    val encodedPolyline: Lazy<String>

    val origin: StyledLine?
    val locations: Map<Int, Location>

    constructor() : this(null, null, emptyMap(), null)

    constructor(pointsSequence: List<GeoPoint>, origin: StyledLine?) : this(pointsSequence, origin, emptyMap(), null)

    constructor(origin: StyledLine?, googleCodedPoly: String, locations: Map<Int, Location>) : this(null, origin, locations, googleCodedPoly)

    constructor(
        points: List<GeoPoint>?,
        origin: StyledLine?,
        locations: Map<Int, Location>,
        googleCodedPoly: String?
    ) {
        // Each lazy below falls back on the other source with !!, so both being null is rejected
        // here instead of failing on first access.
        if (points == null && googleCodedPoly == null) {
            throw IllegalArgumentException("at least one of the following parameters must be defined: points, googleCodedPoly")
        }
        this.locations = locations
        this.origin = origin
        this.pointsLazy = lazy { points ?: decodeGooglePolyline(googleCodedPoly!!) }
        this.encodedPolyline = lazy { googleCodedPoly ?: encodeGooglePolyline(points!!) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GisPoint) return false
        if (origin != other.origin) return false
        if (locations != other.locations) return false
        // Comparing encoded strings may run the encoder on either instance if it was built from
        // points.
        if (encodedPolyline.value != other.encodedPolyline.value) return false
        return true
    }

    override fun hashCode(): Int {
        // On a null origin, Kotlin's nullable hashCode gives 0, so no exception is thrown here.
        var result = origin.hashCode()
        result = 31 * result + locations.hashCode()
        return 31 * result + encodedPolyline.value.hashCode()
    }
}
