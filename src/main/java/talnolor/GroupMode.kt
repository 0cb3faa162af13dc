package talnolor

import kotlinx.serialization.Serializable

/** How a line search groups its lines; OFF groups none. */
@Serializable
enum class GroupMode { OFF }
