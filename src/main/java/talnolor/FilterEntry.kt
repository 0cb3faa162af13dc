package talnolor

import kotlinx.serialization.Serializable

/** The push server's journey filter of a subscription (order, type, mode, value, label), as the request keeps it. */
typealias PushJourneyFilter = FilterEntry

@Serializable
data class FilterEntry(
    val order: Int?,
    val type: String,
    val mode: String,
    val value: String?,
    val label: String?,
)
