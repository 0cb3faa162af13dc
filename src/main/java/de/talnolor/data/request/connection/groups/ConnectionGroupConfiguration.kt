package de.talnolor.data.request.connection.groups

import kotlinx.serialization.Serializable

/**
 * A group of the connection overview: its name and icon, the requests whose connections it shows,
 * its sort modes and subgroups, and the text shown when it finds no connection.
 */
@Serializable
data class ConnectionGroupConfiguration(
    val id: String,
    val name: String? = null,
    val icon: String? = null,
    val isScrollable: Boolean = false,
    val enabled: Boolean = true,
    val requestIds: List<String?> = listOf(),
    val initialSortMode: ConnectionSortMode? = null,
    val availableSortModes: List<ConnectionSortMode> = listOf(),
    val connectionCount: Int = 0,
    val children: List<ConnectionGroupConfiguration> = listOf(),
    val noConnectionErrorText: String? = null,
    val selectionMask: Int = 0,
)
