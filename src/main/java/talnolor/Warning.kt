package talnolor

import kotlinx.serialization.Serializable

/** A warning of the server on one service result (warnL of a result frame). */
@Serializable
class Warning
