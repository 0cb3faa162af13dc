/*
 * Bundles request, group and selection configurations for serialization; any list missing from the
 * input decodes as empty.
 */
package de.talnolor.data.request.connection.groups

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionGroupConfigurations(
    val requests: List<RequestConfiguration> = listOf(),
    val groups: List<ConnectionGroupConfiguration> = listOf(),
    val selections: List<SelectionGroupConfiguration> = listOf(),
)
