/*
 * Sealed serializable base; subclasses supply logged-in clients, server time and validity end.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
sealed class AbstractLoginResultData {
    abstract val loggedInClients: List<String>
    abstract val serverTime: Long
    abstract val validUntil: Long
}
