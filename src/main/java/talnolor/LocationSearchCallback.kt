package talnolor

import java.io.Serializable

/**
 * Where a location search screen hands its result: the fragment result key its caller listens
 * to, the caller's id of this search, and the navigation index of the screen that opened it.
 */
class LocationSearchCallback(
    val index: Int,
    val resultId: Serializable?,
    val requestKey: String
) : Serializable
