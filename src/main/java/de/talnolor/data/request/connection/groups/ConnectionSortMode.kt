/*
 * Pairs a connection sort type with an optional name and icon name; Java callers may pass only the
 * type.
 */
package de.talnolor.data.request.connection.groups

import talnolor.ConnectionSortType
import kotlinx.serialization.Serializable

@Serializable
data class ConnectionSortMode @JvmOverloads constructor(
    val type: ConnectionSortType,
    val name: String? = null,
    val iconName: String? = null,
)
