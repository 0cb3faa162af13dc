package talnolor

import kotlinx.serialization.Serializable

/**
 * What the server says of a stored location it looked up again: still valid, updated (the answer
 * carries the location's new data) or broken (no longer known).
 */
@Serializable
enum class RevitalizationState { VALID, UPDATE, BROKEN }
