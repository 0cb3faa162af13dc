package talnolor

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.request.LocationServiceRequest

/**
 * Constraints on the positions a location request accepts.
 */
enum class RequestConstraint : LocationServiceRequest.Constraint {
    /** Accepts every position that has coordinates. */
    DEFAULT;

    override fun matches(gp: GeoPositioning): Boolean = gp.point != null
}
