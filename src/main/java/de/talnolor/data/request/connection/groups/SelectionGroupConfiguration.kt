package de.talnolor.data.request.connection.groups

import kotlinx.serialization.Serializable

/**
 * A selectable entry of the group selector: the groups whose selection mask has its bit.
 */
@Serializable
data class SelectionGroupConfiguration(
    val bitIndex: Int,
    val name: String? = null,
    val icon: String? = null,
)
