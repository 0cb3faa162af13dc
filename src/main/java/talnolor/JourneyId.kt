package talnolor

import kotlinx.serialization.Serializable

/** Handle of a [Journey]: the id its source knows it by. */
@Serializable
data class JourneyId(val id: String, val source: Origin = Origin.HCI) {
    enum class Origin { HCI, KERNEL }
}
