package talnolor

import kotlinx.serialization.Serializable

/** Handle of a [Journey]: the id its source knows it by. */
@Serializable
data class JourneyId(val id: String, val source: Origin = Origin.HCI) {
    enum class Origin { HCI, KERNEL }

    /** The source under the name the journey details provider reads it by. */
    val kind: Origin get() = source

    /** The id under the name a journey filter takes it by. */
    val value: String get() = id

    /** The sources under the name the journey details provider compares with. */
    /** This version's handle carries no stop or date: the product selector takes the journey's first stop. */
    val stop: Stop? get() = null
    val date: EventDate? get() = null

    object Kind {
        val HCI: Origin = Origin.HCI
        val KERNEL: Origin = Origin.KERNEL
    }
}
