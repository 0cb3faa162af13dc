/*
 * Serializable logout response whose status, declared by StatefulResultData, defaults to 0.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class LogoutResultData(
    override val status: Int = 0
) : StatefulResultData()
