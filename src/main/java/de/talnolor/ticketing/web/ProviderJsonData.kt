/*
 * Holds serializable mutable fields for kotlinx serialization, each defaulting to false or null.
 */
package de.talnolor.ticketing.web

import kotlinx.serialization.Serializable

@Serializable
data class ProviderJsonData(
    var showLoginScreen: Boolean = false,
    var request: String? = null,
    var name: String? = null,
    var key: String? = null,
    var value: String? = null,
)
