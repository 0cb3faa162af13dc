package talnolor

import kotlinx.serialization.Serializable

/**
 * A coordinate of an HCI request or result: longitude (x) and latitude (y) in millionths of a
 * degree.
 */
@Serializable
class Coordinate(
    val x: Int = 0,
    val y: Int = 0,
) {
    /** The external id of the location at this coordinate, if one is known. */
    var extId: Int? = null

    /** How exact a measured position is, in metres. */
    var accuracy: Int? = null
}

typealias HciPosition = Coordinate
