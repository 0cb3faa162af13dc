/*
 * Unregister result carrying only the overridden status, which defaults to zero.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class UnregisterResultData(
    override val status: Int = 0
) : StatefulResultData()
