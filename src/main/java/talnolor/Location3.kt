package talnolor

import kotlinx.serialization.Serializable

/**
 * The coordinates of a sales platform location. No caller reads a member of it.
 */
@Serializable
class Location3
