package talnolor

import kotlinx.serialization.Serializable

/**
 * Ring around a coordinate, bounded by a maximum and an optional minimum distance.
 */
@Serializable
public class HCIGeoRing(
    public var cCrd: Coordinate,
    public var maxDist: Int,
    public var minDist: Int = 0
)
