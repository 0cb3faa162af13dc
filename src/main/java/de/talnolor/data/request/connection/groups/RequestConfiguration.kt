package de.talnolor.data.request.connection.groups

import kotlinx.serialization.Serializable

/**
 * A trip search request of the connection groups, by its id; autosend requests run with every
 * search, whichever group is shown.
 */
@Serializable
data class RequestConfiguration(
    val id: String,
    val isAutosend: Boolean = false,
)
