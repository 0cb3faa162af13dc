package talnolor

import kotlinx.serialization.Serializable

/** How a client filter combines its conditions; AND when the server gives none. */
@Serializable
enum class ConditionMode { AND }
